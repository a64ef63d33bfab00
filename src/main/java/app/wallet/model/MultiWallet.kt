/*
 * Holds one wallet's addresses across chains and works out which address and display label belong
 * to the selected coin. The init block sorts the addresses by chain coinId, so every firstOrNull
 * lookup returns the earliest match in that order. Lookups by chain or by coinTypeId feed the
 * selected-address and label helpers. Those helpers fall back to a default chain or address
 * instead of returning null. Parcel writing and MultiWalletCreator must keep the same field order,
 * with each count written before its address list or visibility set.
 */
package app.wallet.model

import android.os.Parcel
import android.os.Parcelable
import app.chain2.Chain
import app.chain2.ChainAssetTypes
import app.chain2.UserAddress
import app.chain2.getDefaultUserAddress
import app.common.listitem.AccountSource
import org.koin.core.component.KoinComponent

/**
 * Wallet with multiple addresses for multiple chains
 */
data class MultiWallet(
    val id: String,
    val key: String,
    val name: String,
    var addresses: List<UserAddress>,
    val selectedCoin: Int,
    val importType: AccountSource,
    val visibilityFlag: HashSet<Int>
) : Parcelable, KoinComponent {

    /**
     * Runs on every construction, including copy() and parcel restores, so the list is always
     * sorted; addresses is a var so the sorted list can replace the given one.
     */
    init{
        this.addresses = addresses.sortedWith(WalletComparator())
    }

    fun getNameOnChain(chain: Chain): String? {
        getAddressForChain(chain)?.address?.let {
            // A null primary address makes the whole function return null, while an empty one
            // falls back to the secondary address.
            val primaryAddress = it.primaryAddress ?: return null
            return if (primaryAddress.isEmpty())
                it.secondaryAddress
            else
                primaryAddress
        }
        return null
    }

    fun getNameOnPrimaryChain() = getNameOnChain(Chain.primaryChain()) ?: ""

    fun getNameOnSecondaryChain() = getNameOnChain(Chain.secondaryChain()) ?: ""

    /**
     * An unknown selectedCoin matches no asset type and yields Chain.defaultChain() instead of
     * null.
     */
    fun getSelectedChain() = ChainAssetTypes.allAssetTypes.firstOrNull { it.coinId == selectedCoin }
        ?: Chain.defaultChain()


    fun getSelectedAddressLabel(): String {
        val address = getSelectedAddress().address
        return if (address.primaryAddress.isEmpty()) {
            address.secondaryAddress
        } else {
            address.primaryAddress
        }
    }

    fun getSelectedAddress(): UserAddress {
        val selectedChain = getSelectedChain()
        // A wallet with no address on the selected chain gets a default user address, so this
        // never returns null.
        return getAddressForChain(selectedChain) ?: getDefaultUserAddress()
    }

    fun getAddressByIdentifier(identifier: Int) =
        addresses.firstOrNull { it.chain.coinTypeId == identifier }

    fun getAddressForChain(chain: Chain) =
        addresses.firstOrNull { it.chain == chain }

    private class MultiWalletCreator : Parcelable.Creator<MultiWallet> {
        override fun createFromParcel(parcel: Parcel) = MultiWallet(
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readInt().let { count ->
                ArrayList<UserAddress>(count).apply {
                    // Each address is read by UserAddress.CREATOR, mirroring the per-address
                    // writeToParcel call below.
                    repeat(count) { add(UserAddress.CREATOR.createFromParcel(parcel)) }
                }
            },
            parcel.readInt(),
            AccountSource.valueOf(parcel.readString()!!),
            parcel.readInt().let { count ->
                HashSet<Int>(count).apply {
                    repeat(count) { add(parcel.readInt()) }
                }
            }
        )

        override fun newArray(size: Int) = arrayOfNulls<MultiWallet>(size)
    }

    class WalletComparator : Comparator<UserAddress> {
        override fun compare(o1: UserAddress, o2: UserAddress): Int {
            return compareValues(o1.chain.coinId, o2.chain.coinId)
        }
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.run {
            writeString(id)
            writeString(key)
            writeString(name)
            // Writing the size first tells createFromParcel how many entries to read; reordering
            // any write breaks reading.
            writeInt(addresses.size)
            addresses.forEach { it.writeToParcel(out, flags) }
            writeInt(selectedCoin)
            writeString(importType.name)
            writeInt(visibilityFlag.size)
            visibilityFlag.forEach {
                writeInt(it)
            }
        }
    }

    override fun describeContents() = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<MultiWallet> = MultiWalletCreator()
    }
}

/** Property forms of the selected-chain members, as Kotlin callers read them. */
val MultiWallet.selectedChain: Chain get() = getSelectedChain()

val MultiWallet.selectedAddress: UserAddress get() = getSelectedAddress()

val MultiWallet.selectedAddressLabel: String get() = getSelectedAddressLabel()
