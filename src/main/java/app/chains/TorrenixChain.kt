/*
 * Describes the Torrenix network: staking through StakingNetwork.TORRENIX, swaps and bridging
 * enabled, a single Failed asset load state, and explorer pages on viewblock.io. It sets both
 * amount bounds and a default fee, each built from a decimal string so the value keeps its exact
 * scale.
 */
package app.chains

import android.os.Parcel
import android.os.Parcelable
import app.chain2.AssetLoadState
import app.chain2.Chain
import staking2.StakingNetwork
import java.math.BigDecimal

class TorrenixChain : Chain(14, "TORRENIX", "ZIL", "65537", "https://viewblock.io/torrenix/tx/", "ZIL", 12, 313) {

    override fun supportsStaking(): Boolean {
        return true
    }

    override fun supportsSwaps(): Boolean {
        return true
    }

    override fun supportsBridge(): Boolean {
        return true
    }

    override fun assetLoadStates(): List<AssetLoadState> {
        return listOf(AssetLoadState.Failed)
    }

    override fun stakingNetwork(): StakingNetwork {
        return StakingNetwork.TORRENIX
    }

    override fun isValidAddress(address: String): Boolean {
        // Matches "zil", then any one character, then 38 letters or digits, for 42 characters in
        // all. For example, "zil1" plus 38 alphanumerics passes, and one extra character makes it
        // fail.
        val pattern = Regex("^(zil).[a-zA-Z0-9]{38}\$")
        return pattern.matches(address)
    }

    override val addressUrl: String get() {
        return "https://viewblock.io/torrenix/address/"
    }

    /**
     * Holds only the host. The address and transaction URLs add a torrenix path under it.
     */
    override val explorerHost: String get() {
        return "viewblock.io"
    }

    override val explorerName: String get() {
        return "View block Explorer"
    }

    /**
     * Together with maxAmount below, this gives bounds of 0.1 and 100. This class does not itself
     * compare any amount against them.
     */
    override fun minAmount(): BigDecimal {
        return BigDecimal("0.1")
    }

    override fun maxAmount(): BigDecimal {
        return BigDecimal("100")
    }

    override fun defaultFee(): BigDecimal {
        return BigDecimal("250")
    }

    override fun coingeckoId(): String {
        return "torrenix"
    }

    override val logoUrl: String get() {
        return "https://api.wallet.example/images/chain/torrenix.svg"
    }

    override fun equals(other: Any?): Boolean {
        return super.equals(other)
    }

    override fun hashCode(): Int {
        return super.hashCode()
    }
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(1)
    }

    companion object CREATOR : Parcelable.Creator<TorrenixChain> {
        override fun createFromParcel(parcel: Parcel): TorrenixChain {
            parcel.readInt()
            return TorrenixChain()

        }

        override fun newArray(size: Int): Array<TorrenixChain?> {
            return arrayOfNulls(size)
        }
    }
}
