package app.wallet

import android.os.Parcelable
import app.chain2.Address
import app.chain2.Chain
import app.common.listitem.AccountSource
import kotlinx.parcelize.Parcelize

/**
 * One address of a multi-wallet on one chain, as the screens list and select it.
 */
@Parcelize
data class SimpleWallet(
    val walletId: String,
    val walletName: String,
    val key: String,
    val chain: Chain,
    val address: Address,
    val importType: AccountSource,
    val isSelected: Boolean,
    val visibilityFlags: HashSet<Int>
) : Parcelable {

    /**
     * The primary address, or the secondary one when the primary is empty.
     */
    val displayAddress: String
        get() = address.primaryAddress.ifEmpty { address.secondaryAddress }

    companion object {
        /** Reads a wallet written inline with writeToParcel, through the creator @Parcelize makes. */
        @Suppress("UNCHECKED_CAST")
        fun createFromParcel(parcel: android.os.Parcel): SimpleWallet =
            (SimpleWallet::class.java.getField("CREATOR").get(null) as Parcelable.Creator<SimpleWallet>).createFromParcel(parcel)
    }
}
