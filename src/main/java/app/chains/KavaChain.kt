/*
 * Describes the Kava network with staking support, a required memo and an address check on the
 * "kava" prefix. Unlike most chains in this package, it overrides neither isEvm nor the provider
 * lists, so those come from Chain. It refers to Chain.binance as its beaconChain and carries a
 * fixed decimal feeRatio. Parceling writes one marker int that CREATOR consumes before returning a
 * new instance.
 */
package app.chains

import android.os.Parcel
import android.os.Parcelable
import app.chain2.AssetLoadState
import app.chain2.Chain
import staking2.StakingNetwork
import java.math.BigDecimal

class KavaChain : Chain(
    4,
    "KAVA",
    "ukava",
    "kava-9",
    "https://kava.mintscan.io/txs/",
    "KAVA",
    6,
    coinTypeId = 459
) {
    override fun requiresMemo() = true
    override fun supportsStaking() = true
    val isDelegationSupported get() = true
    val isRewardsSupported get() = true
    val isUnbondingSupported get() = true
    val isRedelegationSupported get() = true

    /**
     * Reports a one-element list holding only the Loading state.
     */
    override fun assetLoadStates() = listOf(AssetLoadState.Loading)

    /**
     * Accepts 43 characters: "kava", one free character, then 38 letters or digits.
     */
    override fun isValidAddress(address: String) = address matches "^(kava).[a-zA-Z0-9]{38}$".toRegex()
    /**
     * A getter that returns the shared Chain.binance on each access rather than holding its own
     * copy.
     */
    val beaconChain get() = Chain.binance
    override val chainName = "kava"
    override val addressUrl = "https://www.mintscan.io/kava/account/"
    override val explorerName = "Mintscan"
    override val explorerHost = "mintscan.io"
    /**
     * Built from a string, so the value is exactly 0.8; BigDecimal(0.8) from a double would carry
     * binary rounding digits.
     */
    val feeRatio = BigDecimal("0.8")
    override val logoUrl = "https://api.app.example/images/chain/kava.svg"

    override fun equals(other: Any?): Boolean {
        return super.equals(other)
    }

    override fun hashCode(): Int {
        return super.hashCode()
    }

    override fun stakingNetwork() = StakingNetwork.KAVA

    /**
     * Writes only the marker int that createFromParcel reads back before constructing.
     */
    override fun writeToParcel(out: Parcel, flags: Int) = out.writeInt(1)

    companion object CREATOR : Parcelable.Creator<KavaChain> {
        override fun createFromParcel(parcel: Parcel) = parcel.run { readInt(); KavaChain() }
        override fun newArray(size: Int) = arrayOfNulls<KavaChain?>(size)
    }
}
