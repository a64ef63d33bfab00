/*
 * Models a Gson-parsed JSON response about Compound lending positions and carries it between
 * Android components as a Parcel. CompoundResponse wraps a Data. Data holds an address and an
 * optional Compound, which holds a list of CompoundBalance, each with supply and borrow lists of
 * CompoundToken. Each level writes its own fields and then asks the nested level to write itself,
 * and each CREATOR reads them back in exactly the same order, so adding or reordering a field
 * means changing writeToParcel and createFromParcel together. Computed getters on Compound and
 * CompoundToken sum, filter and format these values into SpannableText lists for display.
 */
package app.compound

import android.os.Parcel
import android.os.Parcelable
import app.common.listitem.SpannableText
import app.wallet.util.*
import com.google.gson.annotations.SerializedName
import java.math.BigDecimal

data class CompoundResponse(
    @SerializedName("data")
    val result: Data,
    @SerializedName("error")
    val error: Boolean?,
    @SerializedName("error_message")
    val errorMessage: String?,
    @SerializedName("error_code")
    val errorCode: String?
) : Parcelable {
    /**
     * Returning 0 declares that no file descriptors are written into the parcel; the nested
     * classes below do the same.
     */
    override fun describeContents(): Int = 0
    override fun writeToParcel(out: Parcel, flags: Int) {
        // The payload goes first and has no presence flag, because result is non-null;
        // createFromParcel must therefore read Data before anything else.
        result.writeToParcel(out, flags)
        // Nullable flag: 0 for null, otherwise 1 followed by the value
        if (error == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            // A second int carries the value itself, so true is written as 1 then 1, false as 1
            // then 0, and null as a single 0.
            out.writeInt(if (error) 1 else 0)
        }
        // writeString accepts null, so the two message fields need no flag of their own;
        // readString hands a null back as null.
        out.writeString(errorMessage)
        out.writeString(errorCode)
    }

    /**
     * Naming the companion CREATOR gives the class the static CREATOR field that Parcelable needs.
     */
    companion object CREATOR : Parcelable.Creator<CompoundResponse> {
        /**
         * Kotlin evaluates arguments in the order written, so these reads run as result, flag,
         * optional value, message, code, matching writeToParcel.
         */
        override fun createFromParcel(parcel: Parcel) = CompoundResponse(
            result = Data.CREATOR.createFromParcel(parcel),
            error = if (parcel.readInt() == 0) null else parcel.readInt() != 0,
            errorMessage = parcel.readString(),
            errorCode = parcel.readString()
        )

        override fun newArray(size: Int): Array<CompoundResponse?> = arrayOfNulls(size)
    }

    /**
     * The address is always present. Compound is optional, so its bytes are preceded by a presence
     * int.
     */
    data class Data(
        @SerializedName("address")
        val address: String,
        @SerializedName("compound")
        val compound: Compound?
    ) : Parcelable {
        override fun describeContents(): Int = 0
        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeString(address)
            // Without this flag the reader could not tell whether Compound bytes follow the
            // address.
            if (compound == null) {
                out.writeInt(0)
            } else {
                out.writeInt(1)
                compound.writeToParcel(out, flags)
            }
        }

        /**
         * The three label lists below return fixed titles; they ignore the address and compound
         * values.
         */
        val portalItems: List<SpannableText>
            get() = listOf(SpannableText(title = "Compound portal", addSpace = true))

        val dsaItems: List<SpannableText>
            get() = listOf(SpannableText(title = "Instadapp DSA", addSpace = true))

        val instaDappItems: List<SpannableText>
            get() = listOf(SpannableText(title = "InstaDApp", addSpace = true))

        companion object CREATOR : Parcelable.Creator<Data> {
            // The !! throws NullPointerException if a null string sits at this position, which
            // writeToParcel never produces because address is non-null.
            override fun createFromParcel(parcel: Parcel) = Data(
                parcel.readString()!!,
                if (parcel.readInt() == 0) null else Compound.CREATOR.createFromParcel(parcel)
            )

            override fun newArray(size: Int): Array<Data?> = arrayOfNulls(size)
        }

        /**
         * Compound's list-wide getters recompute on every access, so repeated reads loop over all
         * balances again.
         */
        data class Compound(
            @SerializedName("balances")
            val balances: List<CompoundBalance>
        ) : Parcelable {
            override fun describeContents(): Int = 0
            override fun writeToParcel(out: Parcel, flags: Int) {
                // The count goes first so that createFromParcel can use List(count) to call the
                // balance CREATOR exactly that many times.
                out.writeInt(balances.size)
                for (balance in balances) {
                    balance.writeToParcel(out, flags)
                }
            }

            // first: accrued COMP total, second: its quote total
            val totals: Pair<BigDecimal, BigDecimal>
                get() {
                    // Both sums cover every balance, including balances that activeBalances would
                    // drop. compAccruedQuote is already a BigDecimal and only passes through
                    // ensurePrecision, while compAccrued is a String that toPreciseDecimal
                    // converts first. With an empty list, both totals stay at their zero starting
                    // values.
                    var accruedTotal = zero
                    var quoteTotal = zero
                    for (b in balances) {
                        quoteTotal = quoteTotal.add(ensurePrecision(b.compAccruedQuote))
                        accruedTotal = accruedTotal.add(toPreciseDecimal(b.compAccrued))
                    }
                    return Pair(accruedTotal, quoteTotal)
                }

            val activeBalances: List<CompoundBalance>
                get() {
                    // Only a supply quote strictly above 0.0 keeps a balance. Zero, negative
                    // values and NaN, which compares false, are dropped, so netValue and
                    // tokenCount ignore those balances.
                    return balances.asSequence()
                        .filter { it.totalSupplyEthQuote > 0.0 }.toList()
                }

            /**
             * Keyed by ticker symbol and fed only from the supply tokens of all balances, active
             * or not. When two tokens share a ticker, the one visited last replaces the earlier
             * entry instead of being added to it. Each value is tokenCurrencyValue passed to
             * safeDivide with tokenCurrencyRate.
             */
            val tokenBalances: Map<String, BigDecimal>
                get() = mutableMapOf<String, BigDecimal>().also { map ->
                    balances.forEach { balance ->
                        balance.supplyTokens.forEach { token ->
                            map[token.contractTickerSymbol] = token.tokenCurrencyValue.safeDivide(token.tokenCurrencyRate)
                        }
                    }
                }

            val netValue: String
                get() {
                    val active = activeBalances
                    val supply = active.flatMap { it.supplyTokens }
                    val borrows = active.flatMap { it.borrowTokens }
                    // Supply and borrow values of active balances are summed separately and then
                    // subtracted. For example, supply tokens worth 100 and 50 and one borrow worth
                    // 30 give 150 - 30 = 120 before formatOrDefault turns it into text. With no
                    // active balances, both folds return their zero seed.
                    val supplyTotal = supply.fold(BigDecimal.valueOf(0)) { acc, token -> acc + token.tokenCurrencyValue }
                    val borrowedTotal = borrows.fold(BigDecimal.valueOf(0)) { acc, token -> acc + token.tokenCurrencyValue }
                    val netValue = ensurePrecision(supplyTotal) - ensurePrecision(borrowedTotal)
                    return formatOrDefault(netValue)
                }

            val tokenCount: Int
                get() {
                    val active = activeBalances
                    val supply = active.flatMap { it.supplyTokens }
                    val borrows = active.flatMap { it.borrowTokens }
                    // Counts token entries, not distinct tickers. One active balance with three
                    // supply tokens and one borrow token gives 4, and the same ticker in two
                    // active balances counts twice.
                    return supply.size + borrows.size
                }

            val compItems: List<SpannableText>
                get() = listOf(SpannableText(title = "Comp", addSpace = true))

            val totalItems: List<SpannableText>
                get() {
                    val items = mutableListOf<SpannableText>()
                    // Only the quote half of totals is shown here; compAccruedItems uses the
                    // accrued half.
                    val (_, quote) = totals
                    val amt = formatOrDefault(quote)
                    items.add(SpannableText(text = amt, addSpace = true))
                    return items
                }

            val usdItems: List<SpannableText>
                get() = listOf(SpannableText(text = "USD", color = "222", addSpace = true))

            val compAccruedItems: List<SpannableText>
                get() {
                    // The accrued sum spans every balance, not only the active ones.
                    val (accrued, _) = totals
                    // the accrued COMP comes in its base units (18 decimals), as the claim screen reads it
                    val amt = formatAmount(accrued.divideByPowerOfTenScaled(18))
                    return listOf(SpannableText(text = amt, addSpace = true))
                }

            val accruedItems: List<SpannableText>
                get() {
                    return listOf(SpannableText(title = "Accrued", color = "222", addSpace = true))
                }

            companion object CREATOR : Parcelable.Creator<Compound> {
                override fun createFromParcel(parcel: Parcel) = Compound(
                    List(parcel.readInt()) { CompoundBalance.CREATOR.createFromParcel(parcel) }
                )

                override fun newArray(size: Int): Array<Compound?> = arrayOfNulls(size)
            }

            /**
             * The ETH totals arrive as Strings, their quotes as Doubles and compAccruedQuote as a
             * BigDecimal, so writeToParcel picks the matching Parcel method for each type.
             */
            data class CompoundBalance(
                @SerializedName("account_address")
                val accountAddress: String,
                @SerializedName("source")
                val source: String,
                @SerializedName("supply_tokens")
                val supplyTokens: List<CompoundToken>,
                @SerializedName("borrow_tokens")
                val borrowTokens: List<CompoundToken>,
                @SerializedName("total_supply_eth")
                val totalSupplyEth: String,
                @SerializedName("total_borrow_eth")
                val totalBorrowEth: String,
                @SerializedName("total_collateral_eth")
                val totalCollateralEth: String,
                @SerializedName("total_borrowing_power_eth")
                val totalBorrowingPowerEth: String,
                @SerializedName("total_supply_eth_quote")
                val totalSupplyEthQuote: Double,
                @SerializedName("total_borrow_eth_quote")
                val totalBorrowEthQuote: Double,
                @SerializedName("total_collateral_eth_quote")
                val totalCollateralEthQuote: Double,
                @SerializedName("total_borrowing_power_eth_quote")
                val totalBorrowingPowerEthQuote: Double,
                @SerializedName("comp_accrued_quote")
                val compAccruedQuote: BigDecimal,
                @SerializedName("comp_balance_quote")
                val compBalanceQuote: Double,
                @SerializedName("comp_balance")
                val compBalance: String,
                @SerializedName("comp_accrued")
                val compAccrued: String
            ) : Parcelable {

                override fun describeContents(): Int = 0
                override fun writeToParcel(out: Parcel, flags: Int) {
                    out.writeString(accountAddress)
                    out.writeString(source)
                    // Each token list is written as a count followed by its tokens, supply before
                    // borrow; the reader relies on this order to know where one list ends.
                    out.writeInt(supplyTokens.size)
                    for (token in supplyTokens) {
                        token.writeToParcel(out, flags)
                    }
                    out.writeInt(borrowTokens.size)
                    for (token in borrowTokens) {
                        token.writeToParcel(out, flags)
                    }
                    out.writeString(totalSupplyEth)
                    out.writeString(totalBorrowEth)
                    out.writeString(totalCollateralEth)
                    out.writeString(totalBorrowingPowerEth)
                    out.writeDouble(totalSupplyEthQuote)
                    out.writeDouble(totalBorrowEthQuote)
                    out.writeDouble(totalCollateralEthQuote)
                    out.writeDouble(totalBorrowingPowerEthQuote)
                    // BigDecimal has no dedicated Parcel method, so it is written as a
                    // Serializable and cast back on read.
                    out.writeSerializable(compAccruedQuote)
                    out.writeDouble(compBalanceQuote)
                    out.writeString(compBalance)
                    out.writeString(compAccrued)
                }

                // Both label lists are fixed and use no field of the balance.
                val borrowedItems: List<SpannableText>
                    get() {
                        return listOf(SpannableText(title = "Borrowed", color = "222", addSpace = true))
                    }

                val suppliedItems: List<SpannableText>
                    get() {
                        return listOf(SpannableText(title = "Supplied", color = "222", addSpace = true))
                    }

                companion object CREATOR : Parcelable.Creator<CompoundBalance> {
                    /**
                     * Reads follow writeToParcel field for field. A shifted order would make the
                     * BigDecimal cast fail with ClassCastException, or silently mix up Double
                     * fields.
                     */
                    override fun createFromParcel(parcel: Parcel) = CompoundBalance(
                        accountAddress = parcel.readString()!!,
                        source = parcel.readString()!!,
                        supplyTokens = List(parcel.readInt()) { CompoundToken.CREATOR.createFromParcel(parcel) },
                        borrowTokens = List(parcel.readInt()) { CompoundToken.CREATOR.createFromParcel(parcel) },
                        totalSupplyEth = parcel.readString()!!,
                        totalBorrowEth = parcel.readString()!!,
                        totalCollateralEth = parcel.readString()!!,
                        totalBorrowingPowerEth = parcel.readString()!!,
                        totalSupplyEthQuote = parcel.readDouble(),
                        totalBorrowEthQuote = parcel.readDouble(),
                        totalCollateralEthQuote = parcel.readDouble(),
                        totalBorrowingPowerEthQuote = parcel.readDouble(),
                        compAccruedQuote = parcel.readSerializable() as BigDecimal,
                        compBalanceQuote = parcel.readDouble(),
                        compBalance = parcel.readString()!!,
                        compAccrued = parcel.readString()!!
                    )

                    override fun newArray(size: Int): Array<CompoundBalance?> = arrayOfNulls(size)
                }

                // contractDecimals is the scale that interestAccruedText uses to rescale the raw
                // interestAccrued string.
                data class CompoundToken(
                    @SerializedName("contract_decimals")
                    val contractDecimals: Int,
                    @SerializedName("contract_name")
                    val contractName: String,
                    @SerializedName("contract_ticker_symbol")
                    val contractTickerSymbol: String,
                    @SerializedName("contract_address")
                    val contractAddress: String,
                    @SerializedName("logo_url")
                    val logoUrl: String,
                    @SerializedName("balance")
                    val tokenQuantity: String,
                    @SerializedName("interest_accrued")
                    val interestAccrued: String,
                    @SerializedName("balance_quote")
                    val tokenCurrencyValue: BigDecimal,
                    @SerializedName("interest_accrued_quote")
                    val interestAccruedQuote: BigDecimal,
                    @SerializedName("quote_rate")
                    val tokenCurrencyRate: BigDecimal,
                    @SerializedName("apr")
                    val apr: BigDecimal
                ) : Parcelable {
                    override fun describeContents(): Int = 0
                    override fun writeToParcel(out: Parcel, flags: Int) {
                        // Write order is one Int, six Strings, then four BigDecimals as
                        // Serializables; createFromParcel reads them in this same sequence.
                        out.writeInt(contractDecimals)
                        out.writeString(contractName)
                        out.writeString(contractTickerSymbol)
                        out.writeString(contractAddress)
                        out.writeString(logoUrl)
                        out.writeString(tokenQuantity)
                        out.writeString(interestAccrued)
                        out.writeSerializable(tokenCurrencyValue)
                        out.writeSerializable(interestAccruedQuote)
                        out.writeSerializable(tokenCurrencyRate)
                        out.writeSerializable(apr)
                    }

                    /**
                     * The currency symbol is not stored on the token, so each caller passes it,
                     * and formatCurrencyWithMinimum formats tokenCurrencyValue with it.
                     */
                    fun getValueItems(currencySymbol: String): List<SpannableText> {
                        return listOf(
                            SpannableText(
                                text = tokenCurrencyValue.formatCurrencyWithMinimum(currencySymbol),
                                color = "111",
                                addSpace = true
                            )
                        )
                    }

                    private val formattedValue: String
                        get() {
                            // Used only by summaryItems: tokenCurrencyValue is passed to
                            // safeDivide with tokenCurrencyRate, the same computation
                            // tokenBalances stores per ticker.
                            val value = tokenCurrencyValue.safeDivide(tokenCurrencyRate)
                            return formatTokenQuantity(value)
                        }

                    val tickerItems: List<SpannableText>
                        get() = listOf(SpannableText(contractTickerSymbol, color = "111"))

                    val interestAccruedText: String
                        get() {
                            // The raw string goes through parseOrZero and is then rescaled by
                            // contractDecimals. A negative result yields the literal "0" rather
                            // than a formatted amount, so a raw value of -5 displays as 0.
                            val accrued = interestAccrued.parseOrZero()
                            val adjusted = accrued.divideByPowerOfTenScaled(contractDecimals)
                            return if (adjusted < BigDecimal.ZERO) {
                                "0"
                            } else {
                                formatAmount(adjusted)
                            }
                        }

                    /**
                     * Shows interestAccruedQuote, not the token's balance value. isBorrowing only
                     * switches the color, and it defaults to false, which selects the supply
                     * color.
                     */
                    fun getAmountItems(
                        currencySymbol: String,
                        isBorrowing: Boolean = false
                    ): List<SpannableText> {
                        val amount = interestAccruedQuote.formatCurrencyWithMinimum(currencySymbol)
                        return listOf(
                            SpannableText(
                                amount,
                                color = if (isBorrowing) "555" else "444",
                                addSpace = true
                            )
                        )
                    }

                    val summaryItems: List<SpannableText>
                        get() {
                            val items = mutableListOf<SpannableText>()
                            items.add(SpannableText(title = "Qty", color = "222", addSpace = true))
                            items.add(SpannableText(text = formattedValue, color = "111", addSpace = true))
                            items.add(SpannableText(text = "@", color = "222", addSpace = true))
                            // apr is multiplied by hundred before formatPercent, so the row reads
                            // the Qty label, the quantity, the at-sign and then the rate.
                            items.add(SpannableText(text = (apr * hundred).formatPercent(), color = "111", addSpace = true))
                            return items
                        }

                    companion object CREATOR : Parcelable.Creator<CompoundToken> {
                        /**
                         * Each !! throws if a null string sits where a String was written, and
                         * each cast expects the Serializable written at that exact position.
                         */
                        override fun createFromParcel(parcel: Parcel) = CompoundToken(
                            contractDecimals = parcel.readInt(),
                            contractName = parcel.readString()!!,
                            contractTickerSymbol = parcel.readString()!!,
                            contractAddress = parcel.readString()!!,
                            logoUrl = parcel.readString()!!,
                            tokenQuantity = parcel.readString()!!,
                            interestAccrued = parcel.readString()!!,
                            tokenCurrencyValue = parcel.readSerializable() as BigDecimal,
                            interestAccruedQuote = parcel.readSerializable() as BigDecimal,
                            tokenCurrencyRate = parcel.readSerializable() as BigDecimal,
                            apr = parcel.readSerializable() as BigDecimal
                        )

                        override fun newArray(size: Int): Array<CompoundToken?> = arrayOfNulls(size)
                    }
                }

            }
        }
    }
}
