/*
 * Holds one address's account record as parsed by Gson, together with its per-symbol balances, and
 * answers BNB, USDX and KAVA queries about it. Each query finds a balance by ticker symbol through
 * findBalance and then scales the amount or rate with shared helpers. An absent symbol falls back
 * to zero for amounts and to orOne for rates. The collateral and ratio methods take user-entered
 * strings and parse them here.
 */
package app.cosmos

import android.os.Parcelable
import app.wallet.util.toBaseUnits
import app.wallet.util.AmountParser
import app.wallet.util.hundred
import app.wallet.util.twoHundredTwentyFive
import app.wallet.util.multiplyThenDivide
import app.wallet.util.orOne
import app.wallet.util.orZero
import app.wallet.util.parseNumber
import app.wallet.util.parseOrZero
import app.wallet.util.safeDivide
import app.wallet.util.scaleDown
import app.wallet.util.scaleUp
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize
import java.math.BigDecimal
import java.math.BigInteger
import kotlin.Pair

/**
 * CosmosAccountValue represents the account value of an address.
 */
@Parcelize
data class CosmosAccountValue(
    @SerializedName("account_number")
    val accountNumber: Long,
    @SerializedName("address")
    val address: String,
    @SerializedName("coins")
    val balances: List<CosmosBalance>,
    @SerializedName("sequence")
    val sequence: Long,
    @SerializedName("coinTotal")
    val coinTotal: CoinTotal,
    @SerializedName("pelreNixTransfer") val pelreNixTransfer: Boolean = false,
) : Parcelable {

    /**
     * Returns the first balance whose ticker matches exactly, so any later duplicate is ignored;
     * returns null when none matches.
     */
    fun findBalance(symbol: String) = balances.firstOrNull { it.tickerSymbol == symbol }

    /**
     * Gives zero rather than null when the account holds no BNB.
     */
    fun getBnbAmount() = (findBalance("BNB")?.amount?.scaleDown()).orZero()

    /**
     * Converts a decimal string to integer base units with 8 decimals.
     */
    fun toEightDecimalUnits(value: String): BigInteger =
        AmountParser.toBaseUnits(value, "8")

    fun getBnbRate() = findBalance("BNB")?.tokenCurrencyRate?.scaleDown().scaleUp()

    fun getBnbValue() = (findBalance("BNB")?.tokenCurrencyRate?.scaleUp()).orZero()

    fun toSixDecimalUnits(value: String): BigInteger =
        AmountParser.toBaseUnits(value, "6")

    /**
     * Returns the BNB side's value as a percent of the USDX side's value, and whether that percent
     * is below 225. With a BNB rate of 300, 2 BNB, a USDX rate of 1 and 400 USDX, the result is
     * 600/400·100 = 150, which is valid.
     */
    fun convertBnbToUsdx(enteredBnbValue: String, enteredUsdxValue: String): Pair<BigDecimal, Boolean> {
        val usdxValue = enteredUsdxValue.parseOrZero()
        val bnbValue = enteredBnbValue.parseOrZero()
        val bnbRate = findBalance("BNB")?.tokenCurrencyRate.orOne()
        val usdxRate = findBalance("USDX")?.tokenCurrencyRate.orOne()

        val result = (bnbRate.multiply(bnbValue).safeDivide(usdxRate.multiply(usdxValue))).multiply(hundred)

        // The test is strict, so exactly 225 counts as invalid.
        val valid = result < twoHundredTwentyFive

        return Pair(result, valid)
    }

    fun getKavaAmount() = (findBalance("KAVA")?.amount?.scaleDown()).orZero()

    /**
     * Dividing an integer by a hundred always terminates, so this divide cannot fail on a
     * non-terminating quotient.
     */
    fun calculateCollateral(
        collateralizationPercent: Int,
        enteredBnbValue: String,
    ): BigDecimal {
        // The BNB's value over the required ratio, e.g. 2 BNB at 300 and 160% give 375
        return (enteredBnbValue.parseNumber()
            .multiplyThenDivide(
                getBnbValue(),
                BigDecimal(collateralizationPercent).divide(hundred),
            ))
    }

    fun getUsdxAmount() = (findBalance("USDX")?.amount?.scaleDown()).orZero()
}
