/*
 * Declares the suspend calls a chain backend offers for transactions, staking info, rewards,
 * history and balances, each wrapped in Result. It also exposes the currency symbol. The three
 * paged calls take a user address and pagination info. fetchBalances takes only the address, and
 * fetchStakingInfo takes nothing.
 */
package app.chain2

import app.chain2.TokenTransaction.TransactionPage
import app.common.listitem.Result
import binance3.BinanceTransactions
import binance3.CosmosTxResponse
import validator.TransactionsData

interface ChainDataSource {
    suspend fun fetchTransactions(userAddress: UserAddress, paginationInfo: HistoryPaginationInfo): Result<TransactionsData>
    suspend fun fetchStakingInfo(): Result<CosmosTxResponse>
    suspend fun fetchRewards(userAddress: UserAddress, paginationInfo: HistoryPaginationInfo): Result<BinanceTransactions>
    suspend fun fetchHistory(userAddress: UserAddress, paginationInfo: HistoryPaginationInfo): Result<TransactionPage>
    suspend fun fetchBalances(userAddress: UserAddress): Result<ChainAsset>
    val currencySymbol: String
}

/** The currency symbol fiat values are shown in. */
fun ChainDataSource.getCurrencySymbol(): String = currencySymbol
