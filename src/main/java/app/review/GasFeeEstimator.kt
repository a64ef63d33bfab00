/*
 * Turns one set of gas price tiers into three fee options for a transaction review screen. The
 * Context extension calls a private builder once per tier with the same quote, gas limit, L1 fee
 * and symbol, so only the price and duration differ between tiers. Each option gets a total fee,
 * its quote value, and formatted texts built from string resources. The builder calls share no
 * state, so their order does not matter.
 */
package app.review

import android.content.Context
import com.rentenix.R
import transaction.model.GasPrices
import app.wallet.util.formatCurrencyWithMinimum
import app.wallet.util.formatMinSixDigits
import app.wallet.util.toRoundedPlainString
import app.wallet.util.toScaledDecimal
import java.math.BigDecimal

fun Context.estimateFees(
    gasPrices: GasPrices,
    quote: BigDecimal,
    gasLimit: BigDecimal,
    opL1Fee: BigDecimal,
    symbol: String?
): HashMap<Int, GasOption> {
    // Build the various fee options
    val slowFeeOption = buildFeeOption(
        context = this,
        gasPrice = gasPrices.slowGasPrice,
        durationMin = gasPrices.slowDurationMin,
        quote = quote,
        gasLimit = gasLimit,
        opL1Fee = opL1Fee,
        symbol = symbol
    )
    val fastFeeOption = buildFeeOption(
        context = this,
        gasPrice = gasPrices.fastGasPrice,
        durationMin = gasPrices.fastDurationMin,
        quote = quote,
        gasLimit = gasLimit,
        opL1Fee = opL1Fee,
        symbol = symbol
    )
    // Medium is built after fast, which is harmless because each option is computed on its own;
    // only the map keys decide the tier.
    val mediumFeeOption = buildFeeOption(
        context = this,
        gasPrice = gasPrices.mediumGasPrice,
        durationMin = gasPrices.mediumDurationMin,
        quote = quote,
        gasLimit = gasLimit,
        opL1Fee = opL1Fee,
        symbol = symbol
    )
    // Keys: 1 = slow, 2 = medium, 3 = fast
    val feeOptionsSet: HashMap<Int, GasOption> = hashMapOf(
        1 to slowFeeOption,
        2 to mediumFeeOption,
        3 to fastFeeOption
    )
    return feeOptionsSet
}

private fun buildFeeOption(
    context: Context,
    gasPrice: BigDecimal,
    durationMin: BigDecimal,
    quote: BigDecimal,
    gasLimit: BigDecimal,
    opL1Fee: BigDecimal,
    symbol: String?
): GasOption {
    // The L1 fee is added unchanged to every tier, so tiers differ only by gasPrice times
    // gasLimit; for example, price 2, limit 21000 and L1 fee 500 give 42500.
    val totalGasFee = gasPrice * gasLimit + opL1Fee

    val scaledGasFee = totalGasFee.toScaledDecimal()
    val gasFeeInQuote = scaledGasFee * quote

    // Under one minute the delay is shown in seconds, so 0.5 min becomes 30 s; toInt truncates, so
    // 2.7 min shows as 2 min.
    val confirmationDelay = if (durationMin < BigDecimal("1")) {
        val durationSec = durationMin * BigDecimal("60")
        "${durationSec.toInt()} ${context.getString(R.string.text_second_short_form)}"
    } else {
        "${durationMin.toInt()} ${context.getString(R.string.text_min_short_form)}"
    }

    val gasFiatValue = gasFeeInQuote.formatCurrencyWithMinimum()
    val actualFeeValue = gasPrice.toRoundedPlainString()
    val actualFee = context.getString(
        R.string.text_gwei_value,
        actualFeeValue
    )

    val gasFee = context.getString(
        R.string.text_symbol_value,
        scaledGasFee.formatMinSixDigits(),
        symbol.orEmpty()
    )

    return GasOption(
        gasPrice = gasPrice.toRoundedPlainString(),
        gasFee = gasFee,
        gasVfiatFee = gasFiatValue,
        actualConsumption = actualFee,
        confirmationDelay = confirmationDelay,
        currencyToken = symbol.orEmpty()
    )
}
