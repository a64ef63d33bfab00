/*
 * Declares the per-network contract. Implementers must supply the label, the EVM flag and the
 * amount bounds; every other member has a default, mostly false, empty or null, except
 * supportsNfts, which defaults to true. Several defaults are derived from other members, so
 * overriding label or isEvmBased also changes them.
 */
package app.chains

import app.chain2.Address
import app.chain2.AssetLoadState
import app.chain2.Chain
import app.vault.Provider
import app.wallet.util.capitalizeFirst
import app.wallet.util.oneHundredth
import app.wallet.util.orZero
import app.wallet.util.zero
import staking2.StakingNetwork
import java.math.BigDecimal

interface ChainSpec {
    fun label(): String
    fun isEvmBased(): Boolean
    fun minAmount(): BigDecimal?
    fun maxAmount(): BigDecimal?
    val swapProviders: List<Provider> get() = emptyList()
    val bridgeProviders: List<Provider> get() = emptyList()
    fun assetLoadStates(): List<AssetLoadState> = emptyList()

    fun supportsStaking(): Boolean = false
    fun supportsNfts(): Boolean = true
    fun supportsSwaps(): Boolean = false
    fun supportsDapps(): Boolean = false
    fun supportsBridge(): Boolean = false
    fun supportsFiatRamp(): Boolean = false
    fun supportsEnsNames(): Boolean = false

    /**
     * By default, only the all-'e' address is accepted, compared ignoring case.
     */
    fun isNativeAddress(address: String): Boolean {
        return address.equals("0xeeeeeeeeeeeeeeeeeeeeeeeeeeeeeeeeeeeeeeee", ignoreCase = true)
    }

    fun capitalizeFunc(): String {
        return label().capitalizeFirst()
    }

    fun unitFactor(): String? = "1"

    fun isValidAddress(address: String): Boolean = true

    /**
     * Both aliases call isEvmBased, so an implementer overrides that one method to change all
     * three.
     */
    fun isEvm(): Boolean = isEvmBased()
    fun isEvmCompatible(): Boolean = isEvmBased()
    fun toAddress(address: String): Address = Address(address, "")

    fun parent(): Chain? = null
    fun explorerUrlOptional(): String? = null

    fun errorSlug(): String = "Error"
    fun errorName(): String = "Error"

    /**
     * Removes spaces from the label and keeps the letter case, so "XDC Network" becomes
     * "XDCNetwork".
     */
    fun networkKey(): String = label().replace(" ", "")
    fun name(): String = label()
    /**
     * Any implementer that does not override this reports "ethereum".
     */
    fun slug(): String = "ethereum"
    fun txUrlPrefix(): String = ""
    fun minFee(): BigDecimal = oneHundredth
    /**
     * Passes the possibly null result of minAmount through orZero. maxAmountOrZero below does the
     * same for maxAmount.
     */
    fun minAmountOrZero() = minAmount().orZero()
    fun coingeckoId(): String? = null
    fun defaultFee(): BigDecimal = zero
    fun tokenId(): String? = null
    fun stakingNetwork(): StakingNetwork? = null
    fun maxAmountOrZero() = maxAmount().orZero()
    fun isTestnet(): Boolean  = false
    fun isDeprecated() : Boolean = false
    fun isHidden(): Boolean = false
    fun isCustom(): Boolean = false

    fun supportsRpcCalls(): Boolean = false

    fun requiresMemo(): Boolean = false
}
