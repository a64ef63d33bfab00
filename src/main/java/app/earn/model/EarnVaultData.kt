/*
 * Wraps a possibly null list of vault balances and derives views from it. Every method treats a
 * null list as empty through orEmpty. getTotal reuses getPositiveVaults, so vaults whose parsed
 * quantity is zero or negative add nothing to the total.
 */
package app.earn.model

import app.common.listitem.SpannableText
import app.wallet.util.parseDecimal
import app.wallet.util.truncateToDigits
import com.google.gson.annotations.SerializedName
import java.math.BigDecimal

data class EarnVaultData(
    @SerializedName("vaults") val vaults: List<VaultBalance>?,
) {

    fun getPositiveVaults(): List<VaultBalance> {
        return vaults.orEmpty().filter { it.tokenQuantity.parseDecimal() > BigDecimal.ZERO }
    }

    fun getBalances(): Map<String, BigDecimal> {
        // associate keeps the last entry when two vaults share a ticker symbol, so an earlier
        // quantity for that symbol is dropped.
        return vaults.orEmpty().associate { action ->
            action.contractTickerSymbol to action.tokenQuantity.parseDecimal()
        }
    }

    fun getHeaders(): List<SpannableText> {
        return listOf(
            SpannableText(
                textString = "Vault",
                addSpaceAfter = true,
            )
        )
    }

    /**
     * Starts the fold from zero, so no positive vaults gives zero before truncateToDigits(2) is
     * applied.
     */
    fun getTotal(): BigDecimal {
        return (getPositiveVaults().map {
            it.tokenCurrencyValue
        }.fold(BigDecimal.valueOf(0), BigDecimal::add)).truncateToDigits(2)
    }
}
