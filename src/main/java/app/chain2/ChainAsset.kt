/*
 * Holds a chain's asset totals: quantity, fiat value, per-token balances, a PelreNix transfer flag
 * and optional CDP info. equals and hashCode are written by hand over all five fields. cdpInfo is
 * a var, so changing it on an instance already stored in a hash set or used as a map key leaves
 * the instance under its old hash.
 */
package app.chain2

import app.chain.account.TokenBalance
import java.math.BigDecimal

/**
 * the class represents the
 * total amount of the asset
 */

class ChainAsset(
    val tokenQuantity: BigDecimal,
    val tokenCurrencyValue: BigDecimal,
    val tokenBalances: List<TokenBalance>,
    val pelreNixTransfer: Boolean = false,
    var cdpInfo: ChainCdpInfo? = null
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ChainAsset) return false

        // BigDecimal equality counts scale, so assets holding 1.0 and 1.00 compare unequal here.
        // They also hash differently.
        if (tokenQuantity != other.tokenQuantity) return false
        if (tokenCurrencyValue != other.tokenCurrencyValue) return false
        // Lists compare element by element in order, so the same balances in another order make
        // the assets unequal.
        if (tokenBalances != other.tokenBalances) return false
        if (pelreNixTransfer != other.pelreNixTransfer) return false
        if (cdpInfo != other.cdpInfo) return false

        return true
    }

    /**
     * Fields are folded in the order equals compares them. pelreNixTransfer counts as 1 or 0, and
     * a null cdpInfo counts as 0.
     */
    override fun hashCode(): Int {
        var result = tokenQuantity.hashCode()
        result = 31 * result + tokenCurrencyValue.hashCode()
        result = 31 * result + tokenBalances.hashCode()
        result = 31 * result + (if (pelreNixTransfer) 1 else 0)
        result = 31 * result + (cdpInfo?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "ChainAsset(tokenQuantity=$tokenQuantity, tokenCurrencyValue=$tokenCurrencyValue, tokenBalances=$tokenBalances, pelreNixTransfer=$pelreNixTransfer, cdpInfo=$cdpInfo)"
    }


}
