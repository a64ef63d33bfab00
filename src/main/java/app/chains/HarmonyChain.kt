/*
 * Models Harmony as an EVM chain that accepts two address spellings and supports staking through
 * staking2. isValidAddress admits either form. toAddress branches on isNotEncoded and, in one
 * branch, converts with AddressCodec.bech32ToHex, so callers get an Address whichever form the
 * user entered. Instances are stateless, and parceling writes a marker int that CREATOR consumes
 * before building a new object.
 */
package app.chains

import android.os.Parcel
import android.os.Parcelable
import app.chain2.Address
import app.chain2.Chain
import app.vault.Provider
import app.wallet.util.AddressCodec
import app.wallet.util.isNotEncoded
import staking2.StakingNetwork

class HarmonyChain : Chain(
    10,
    "HARMONY",
    "ONE",
    "1666600000",
    "https://explorer.harmony.one/#/tx/",
    "ONE",
    18,
    coinTypeId = 1_023
) {
    override val swapProviders get() = listOf(Provider.LiFi)

    val hasTokens get() = true
    val hasCustomTokens get() = true
    override fun supportsStaking() = true
    val isDelegationSupported get() = true
    val isRewardsSupported get() = true

    override val bridgeProviders get() = listOf(Provider.Router, Provider.LiFiV2, Provider.Rango)

    val nativeCoinId = "harmony"
    override val networkId = "1666600000"
    /**
     * Both forms total 42 characters: "one", one free character and 38 letters or digits, or "0x",
     * one free character and 39 letters or digits.
     */
    override fun isValidAddress(address: String) = address matches "^(one).[a-zA-Z0-9]{38}$".toRegex() || address matches "^(0x).[a-zA-Z0-9]{39}$".toRegex()
    /**
     * When isNotEncoded is true, the first Address argument is bech32ToHex of the input and the
     * second keeps the input; otherwise the input goes first with an empty second argument.
     */
    override fun toAddress(address: String) = if (address.isNotEncoded()) Address(AddressCodec.bech32ToHex(address), address) else Address(address, "")
    override val chainName = "harmony"

    override val addressUrl = "https://explorer.harmony.one/address/"
    override fun isEvm() = true
    override val explorerName = "Harmony Block Explorer"
    override val explorerHost = "explorer.harmony.one"
    val nativeCoinName get() = nativeCoinId
    /**
     * Stored at construction rather than read through a getter, so it relies on nativeCoinId being
     * declared above it; moved below, it would read null during initialization.
     */
    val nativeDenom = nativeCoinId
    override val logoUrl = "https://api.app.example/images/chain/harmony.svg"
    override fun writeToParcel(out: Parcel, flags: Int) = out.writeInt(1)

    override fun equals(other: Any?): Boolean {
        return super.equals(other)
    }

    override fun hashCode(): Int {
        return super.hashCode()
    }

    /**
     * Pairs with supportsStaking returning true, mapping this chain to the HARMONY entry of the
     * staking module.
     */
    override fun stakingNetwork() = StakingNetwork.HARMONY

    companion object CREATOR : Parcelable.Creator<HarmonyChain> {
        override fun createFromParcel(parcel: Parcel) = parcel.run { readInt(); HarmonyChain() }
        override fun newArray(size: Int) = arrayOfNulls<HarmonyChain?>(size)
    }
}
