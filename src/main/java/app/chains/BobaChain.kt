/*
 * Describes the Boba network as a fixed set of values: arguments passed to the Chain constructor,
 * plus overrides that turn on NFTs and fiat ramps, make Dodo the only swap provider, and supply
 * explorer links and an address check. Every member returns a constant or a result computed only
 * from its argument, so an instance holds no state of its own.
 */
package app.chains

import android.os.Parcel
import android.os.Parcelable
import app.chain2.Chain
import app.vault.Provider

class BobaChain: Chain(27, "Boba", "ETH", "288", "https://blockexplorer.boba.network/tx/", "ETH", 18, 10000288) {

    override fun supportsNfts(): Boolean {
        return true
    }

    override fun supportsFiatRamp(): Boolean {
        return true
    }

    override val swapProviders: List<Provider> get() {
        return listOf(Provider.Dodo)
    }

    /**
     * True when the address equals either fixed string, ignoring case, so an all-uppercase hex
     * form of either one also matches. Any other input gives false.
     */
    override fun isNativeAddress(address: String) =
        address.equals("0x4200000000000000000000000000000000000006", ignoreCase = true) ||
                address.equals("0xeeeeeeeeeeeeeeeeeeeeeeeeeeeeeeeeeeeeeeee", ignoreCase = true)


    override fun networkKey(): String {
        return "boba"
    }

    override fun slug(): String {
        return "boba"
    }

    /**
     * "0x", then 40 hexadecimal digits, so exactly 42 characters.
     */
    override fun isValidAddress(address: String): Boolean {
        val pattern = Regex("^(0x)[a-fA-F0-9]{40}\$")
        return pattern.matches(address)
    }

    override val networkId: String get() {
        return "288"
    }

    override val addressUrl: String get() {
        return "https://blockexplorer.boba.network/address/"
    }

    override val explorerHost: String get() {
        return "blockexplorer.boba.network"
    }

    override val explorerName: String get() {
        return "Boba Explorer"
    }

    override fun isEvmBased(): Boolean {
        return true
    }


    override fun coingeckoId(): String {
        return "boba"
    }

    override val logoUrl: String get() {
        return "https://api.wallet.example/images/chain/boba.svg"
    }

    override fun equals(other: Any?): Boolean {
        return super.equals(other)
    }

    override fun hashCode(): Int {
        return super.hashCode()
    }
    /**
     * Writes only a marker int. createFromParcel must read exactly that one int before it returns
     * a new instance, because the class has no fields to restore.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(1)
    }

    companion object CREATOR : Parcelable.Creator<BobaChain> {
        override fun createFromParcel(parcel: Parcel): BobaChain {
            parcel.readInt()
            return BobaChain()

        }

        override fun newArray(size: Int): Array<BobaChain?> {
            return arrayOfNulls(size)
        }
    }
}
