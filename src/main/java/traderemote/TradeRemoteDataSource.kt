package traderemote

import app.network.ChainApiService
import app.trade.TradeListItem
import tradequote.TradeQuoteResponse

/**
 * The backend's trade endpoints: the list of tradable pairs and a quote with the transaction to
 * sign, for selling an exact input or buying an exact output.
 */
class TradeRemoteDataSource(private val chainApiService: ChainApiService) {

    suspend fun getTokens(): List<TradeListItem> = chainApiService.getTradeList().tradeList.orEmpty()

    suspend fun sell(address: String, value: String, fromTokenContractAddress: String, toTokenContractAddress: String): TradeQuoteResponse =
        chainApiService.tradeTokens(address, value, fromTokenContractAddress, toTokenContractAddress, "sell")

    suspend fun buy(address: String, value: String, fromTokenContractAddress: String, toTokenContractAddress: String): TradeQuoteResponse =
        chainApiService.tradeTokens(address, value, fromTokenContractAddress, toTokenContractAddress, "buy")
}
