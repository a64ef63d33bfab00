/*
 * Wraps an optional list of Balance entries and offers lookup by contract address, a view of
 * entries with usable contract metadata and a net value summed over visible entries. Every
 * accessor treats a null list as empty. Parcelling writes a presence flag and a count, then each
 * Balance inline.
 */
package com.rentenix.chain.ethereum.data

import android.os.Parcel
import android.os.Parcelable
import app.wallet.util.isNotEmpty
import app.wallet.util.parseDecimal
import app.wallet.util.sumOfBigDecimals
import java.math.BigDecimal

data class BalanceData(
    val balances: List<Balance>? = listOf(),
) : Parcelable {

    /**
     * Compares addresses ignoring case over the unfiltered list and returns the first match or
     * null; an entry with a null address never matches.
     */
    fun getBalance(contractAddress: String): Balance? {
        val filteredBalance = filteredBalance.filter {
            it.contractAddress.equals(contractAddress, ignoreCase = true)
        }

        return filteredBalance.firstOrNull()
    }

    val filteredBalance: List<Balance>
        get() = balances.orEmpty()

    /**
     * Keeps entries that have a non-empty address and at least a name or a ticker symbol.
     */
    val filteredBalances: List<Balance>
        get() = balances.orEmpty().filter {
            it.contractAddress.isNotEmpty() && (it.contractName.isNotEmpty() || it.contractTickerSymbol.isNotEmpty())
        }

    private val allVisibleTokens: List<Balance>
        get() = balances.orEmpty().filter {
            it.isVisible
        }

    /**
     * Sums only visible entries; a null value counts as ZERO.
     */
    fun netBalance() = allVisibleTokens.sumOfBigDecimals {
        it.tokenCurrencyValue?.let { value -> value.parseDecimal() } ?: BigDecimal.ZERO
    }

    /**
     * The leading 0 or 1 lets the reader tell a null list from an empty one.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        if (balances == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            val count = balances.size
            out.writeInt(count)
            for (i in 0 until count) {
                balances[i].writeToParcel(out, flags)
            }
        }
    }

    override fun describeContents() = 0

    companion object CREATOR : Parcelable.Creator<BalanceData> {

        /**
         * Calls Balance.createFromParcel directly because entries were written through their own
         * writeToParcel, not writeParcelable.
         */
        override fun createFromParcel(parcel: Parcel) = BalanceData(
            if (parcel.readInt() == 0) {
                null
            } else {
                val size = parcel.readInt()
                ArrayList<Balance>(size).apply {
                    repeat(size) {
                        add(Balance.createFromParcel(parcel))
                    }
                }
            },
        )

        override fun newArray(size: Int) = arrayOfNulls<BalanceData>(size)
    }
}
