/*
 * Describes the Evmos network with constants. NFTs and fiat ramps are enabled, this class sets no
 * swap or bridge providers, "evmos" serves as the network key, slug and price id, and explorer
 * links sit under evm.evmos.org. Parceling writes a marker int that createFromParcel reads and
 * discards.
 */
package app.chains

import android.os.Parcel
import android.os.Parcelable
import app.chain2.Chain

class EvmosChain: Chain(38, "Evmos", "Evmos", "9001", "https://evm.evmos.org/tx/", "EVMOS", 18, 10009001) {

    override fun supportsNfts(): Boolean {
        return true
    }

    override fun supportsFiatRamp(): Boolean {
        return true
    }

    override fun networkKey(): String {
        return "evmos"
    }

    override fun slug(): String {
        return "evmos"
    }

    /**
     * "0x", then 40 hexadecimal digits: 42 characters.
     */
    override fun isValidAddress(address: String): Boolean {
        // The "0x" prefix must be lowercase, while the hex digits may be either case, so "0X"
        // followed by 40 digits fails.
        val pattern = Regex("^(0x)[a-fA-F0-9]{40}\$")
        return pattern.matches(address)
    }

    override val networkId: String get() {
        return "9001"
    }

    override val addressUrl: String get() {
        return "https://evm.evmos.org/address/"
    }

    override val explorerHost: String get() {
        return "evm.evmos.org"
    }

    override val explorerName: String get() {
        return "Evmos Explorer"
    }

    override fun isEvmBased(): Boolean {
        return true
    }


    override fun coingeckoId(): String {
        return "evmos"
    }

    override val logoUrl: String get() {
        return "https://api.wallet.example/images/chain/evmos.svg"
    }

    override fun equals(other: Any?): Boolean {
        return super.equals(other)
    }

    override fun hashCode(): Int {
        return super.hashCode()
    }
    /**
     * The int carries no data. The class has no fields, so reading it back needs only a new
     * EvmosChain.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(1)
    }

    companion object CREATOR : Parcelable.Creator<EvmosChain> {
        override fun createFromParcel(parcel: Parcel): EvmosChain {
            parcel.readInt()
            return EvmosChain()

        }

        override fun newArray(size: Int): Array<EvmosChain?> {
            return arrayOfNulls(size)
        }
    }
}
