/*
 * Wraps a Gson-parsed account response and maps it to domain types. Each access is null-safe, so a
 * missing result or value does not throw.
 */
package app.cosmos

import app.chain.account.TokenBalance
import app.chain2.ChainAsset
import app.wallet.util.orZero
import com.google.gson.annotations.SerializedName

data class CosmosAccountResponse(
    @SerializedName("result")
    val result: CosmosAccountResult?,
    @SerializedName("stakeDetails")
    val stakeDetails: CosmosStakeDetails?
) {

    /**
     * Returns null when the result, its value or its balances are missing, whereas
     * toAccountSummary uses an empty list.
     */
    fun getDelegations(): List<TokenBalance>? = result?.accountValue
        ?.balances
        ?.map { it.toDomainBalance() }

    /**
     * Missing totals become zero through orZero, and a missing transfer flag becomes false.
     */
    fun toAccountSummary(): ChainAsset {
        val primaryTokenBalance = result?.accountValue?.coinTotal?.tokenQuantity.orZero()
        val primaryCurrencyBalance = result?.accountValue?.coinTotal?.tokenCurrencyValue.orZero()
        val tokenBalances = result?.accountValue?.balances?.convertAll() ?: emptyList()
        val checkIfPelreNixTransfer = result?.accountValue?.pelreNixTransfer ?: false
        return ChainAsset(primaryTokenBalance, primaryCurrencyBalance, tokenBalances, checkIfPelreNixTransfer)
    }
}
