/*
 * Describes the XDC network, which takes addresses with either an "xdc" or a "0x" prefix.
 * isValidAddress admits both forms, isNativeAddress recognizes one fixed address in each form, and
 * toAddress builds an Address by branching on isNotEncoded. The names are split: chainName,
 * networkKey, slug and coingeckoId all return "xinfin", while name() returns "XDC Network".
 */
package app.chains

import android.os.Parcel
import android.os.Parcelable
import app.chain2.Address
import app.chain2.Chain
import app.wallet.util.hexPrefixToXdc
import app.wallet.util.isNotEncoded

class XdcChain: Chain(37, "XDC Network", "xdc", "50", "https://explorer.xinfin.network/txs/", "XDC", 18, 10000050) {

    /**
     * Returns false explicitly, so this chain never reports itself as a testnet.
     */
    override fun isTestnet(): Boolean {
        return false
    }


    override fun supportsNfts(): Boolean {
        return true
    }

    override fun supportsFiatRamp(): Boolean {
        return true
    }

    override fun isNativeAddress(address: String) =
        address.equals("xdceeeeeeeeeeeeeeeeeeeeeeeeeeeeeeeeeeeeee", ignoreCase = true) ||
                address.equals("0xeeeeeeeeeeeeeeeeeeeeeeeeeeeeeeeeeeeeeeee", ignoreCase = true)

    override val chainName: String get() {
        return "xinfin"
    }

    override fun networkKey(): String {
        return "xinfin"
    }

    override fun slug(): String {
        return "xinfin"
    }

    override fun name(): String {
        return "XDC Network"
    }

    /**
     * Prefix, then 40 hexadecimal digits: 43 characters with "xdc", 42 with "0x".
     */
    override fun isValidAddress(address: String): Boolean {
        val pattern1 = Regex("^(xdc)[a-fA-F0-9]{40}\$")
        val pattern2 = Regex("^(0x)[a-fA-F0-9]{40}\$")
        // Both prefixes are matched in lowercase only, so "XDC" or "0X" followed by 40 hex digits
        // fails both patterns.
        return pattern1.matches(address) || pattern2.matches(address)
    }

    /**
     * Input that isNotEncoded accepts is wrapped unchanged with an empty second field. Any other
     * input is converted with hexPrefixToXdc, and the unchanged input is kept as the second field.
     */
    override fun toAddress(address: String): Address {
        return if (address.isNotEncoded()) {
            Address(address, "")
        } else {
            Address(address.hexPrefixToXdc(), address)
        }
    }

    override val addressUrl: String get() {
        return "https://explorer.xinfin.network/address/"
    }

    override val explorerHost: String get() {
        return "explorer.xinfin.network"
    }

    override val explorerName: String get() {
        return "XinFin scan"
    }

    override fun isEvmBased(): Boolean {
        return true
    }


    override fun coingeckoId(): String {
        return "xinfin"
    }


    override val logoUrl get() = "https://github.com/XinFinOrg/Official-XinFinOrg/blob/master/assets/images/xdc-logo.png"

    override fun equals(other: Any?): Boolean {
        return super.equals(other)
    }

    override fun hashCode(): Int {
        return super.hashCode()
    }
    /**
     * The single int is only a marker. createFromParcel reads it and returns a new XdcChain, since
     * the class has no fields to restore.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(1)
    }

    companion object CREATOR : Parcelable.Creator<XdcChain> {
        override fun createFromParcel(parcel: Parcel): XdcChain {
            parcel.readInt()
            return XdcChain()
        }

        override fun newArray(size: Int): Array<XdcChain?> {
            return arrayOfNulls(size)
        }
    }
}
