package app.network

import app.bridge.data.BridgeChainsRemoteData
import app.bridge.data.BridgeEstimateDataModel
import app.bridge.data.BridgeTransactionDataModel
import app.common.listitem.GenericResponse
import app.exchange.TokenDetailsDataModel
import app.exchange.TransactionParams
import app.price.EvmTokenDetailsDataModel
import app.price.UserTokenDataModel
import com.rentenix.chain.ethereum.data.BalancesDataModel
import com.rentenix.chain.ethereum.data.EnsResponse
import com.rentenix.chain.ethereum.data.GasLimitDataModel
import com.rentenix.chain.generic.data.RawTxRequestV2
import com.rentenix.chain.generic.data.TokenCurrencyRateDataModel
import exchange.data.ExchangeConfig
import exchange.data.ExchangeQuoteDataModel
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query
import transaction.model.NonceDataModel
import transaction.model.StatusResponse
import transaction.model.TxSubmitResponse
import wallet.vault.AllowanceData
import validator.TransactionsData

interface UnifrontApiV2 {
    @GET("utils/nonce")
    suspend fun getNonce(
        @Query("chain") chain: String?,
        @Query("address") address: String,
    ): GenericResponse<NonceDataModel>

    @GET("{chain}/address/{address}/balances")
    suspend fun getBalances(
        @Path("chain") chain: String,
        @Path("address") address: String
    ): GenericResponse<BalancesDataModel>

    /**
     * Any of the four nullable arguments is dropped from the query when null, and the nullable
     * type argument lets the GenericResponse hold no AllowanceData.
     */
    @GET("utils/getAllowance")
    suspend fun getAllowance(
        @Query("owner") walletAddress: String?,
        @Query("contract") contractAddress: String?,
        @Query("spender") approvedAddress: String?,
        @Query("chain") chain: String?
    ): GenericResponse<AllowanceData?>

    @GET("utils/getGasLimit")
    suspend fun getGasLimit(
        @Query("chain") chain: String,
        @Query("to") toAddress: String,
        @Query("data") data: String,
        @Query("value") amount: String,
        @Query("from") fromAddress: String,
        @Query("action") action: String
    ): GenericResponse<GasLimitDataModel>

    @GET("utils/txStatus")
    suspend fun getTransactionStatus(
        @Query("chain") chain: String,
        @Query("txHash") hash: String
    ): GenericResponse<StatusResponse>

    /**
     * The chain argument is sent as the ids parameter and currency as vs_currencies; the path
     * keeps its trailing slash, giving token/price/?ids=...&vs_currencies=....
     */
    @GET("token/price/")
    suspend fun getTokenCurrencyRate(
        @Query("ids") chain: String,
        @Query("vs_currencies") currency: String
    ): GenericResponse<TokenCurrencyRateDataModel>

    @GET("exchange/{chain}/tokens")
    suspend fun getExchangeTokens(
        @Path("chain") chain: String,
        @Query("exchange_type") exchangeType: String
    ): GenericResponse<ExchangeConfig>

    @GET("token/info")
    suspend fun getTokenInfo(
        @Query("token") token: String,
        @Query("range") range: Int,
        @Query("chain") chain: String
    ): GenericResponse<EvmTokenDetailsDataModel>

    @GET("token/tokenDetail")
    suspend fun getTokenDetail(
        @Query("chain") chain: String,
        @Query("contractAddress") contractAddress: String
    ): GenericResponse<TokenDetailsDataModel>

    @GET("token/approve")
    suspend fun approveToken(
        @Query("chain") chain: String,
        @Query("token") contractAddress: String,
        @Query("target") spenderAddress: String
    ): GenericResponse<TransactionParams>

    /**
     * Takes the same sell, buy, amount, taker and exchange_type inputs as getExchangeQuote in a
     * different argument order, but returns TransactionParams rather than a quote; a null amount
     * drops sell_amount from the query.
     */
    @GET("exchange/{chain}/swap")
    suspend fun getExchangeSwap(
        @Path("chain") chain: String,
        @Query("sell_token") fromTokenAddress: String,
        @Query("buy_token") toTokenAddress: String,
        @Query("sell_amount") amount: String?,
        @Query("slippage") slippage: String,
        @Query("taker_address") fromAddress: String,
        @Query("exchange_type") exchangeType: String
    ): GenericResponse<TransactionParams>

    @GET("exchange/{chain}/quote")
    suspend fun getExchangeQuote(
        @Path("chain") chain: String,
        @Query("sell_token") fromTokenAddress: String,
        @Query("buy_token") toTokenAddress: String,
        @Query("sell_amount") amount: String?,
        @Query("taker_address") fromAddress: String,
        @Query("exchange_type") exchangeType: String,
        @Query("slippage") slippage: String
    ): GenericResponse<ExchangeQuoteDataModel>

    /**
     * The only POST here: request is serialized by the configured converter as the request body,
     * with chain substituted into the path.
     */
    @POST("{chain}/transactions")
    suspend fun submitTransaction(
        @Path("chain") chain: String,
        @Body request: RawTxRequestV2
    ): GenericResponse<TxSubmitResponse>

    @GET("{chain}/token/userdata")
    suspend fun getTokenUserData(
        @Path("chain") chain: String,
        @Query("address") address: String,
        @Query("contractAddress") contractAddress: String
    ): GenericResponse<UserTokenDataModel>

    @GET("bridge/chains")
    suspend fun getBridgeChains(
        @Query("bridge_provider") bridgeProvider: String?
    ): GenericResponse<BridgeChainsRemoteData>

    /**
     * getBridgeQuote and getBridgeTransaction take identical parameters and differ only in path
     * and response type. fromAmountWithDecimals is sent as a string, so amounts beyond Long range
     * go out unchanged. Null wallet addresses or a null protocol are left out of the query.
     */
    @GET("bridge/quote")
    suspend fun getBridgeQuote(
        @Query("from_chain") fromChainId: String,
        @Query("from_token") fromTokenAddress: String,
        @Query("to_chain") toChainId: String,
        @Query("to_token") toTokenAddress: String,
        @Query("from_amount") fromAmountWithDecimals: String,
        @Query("from_address") fromWalletAddress: String?,
        @Query("to_address") toWalletAddress: String?,
        @Query("bridge_provider") protocol: String?
    ): GenericResponse<BridgeEstimateDataModel>

    @GET("bridge/transaction")
    suspend fun getBridgeTransaction(
        @Query("from_chain") fromChainId: String,
        @Query("from_token") fromTokenAddress: String,
        @Query("to_chain") toChainId: String,
        @Query("to_token") toTokenAddress: String,
        @Query("from_amount") fromAmountWithDecimals: String,
        @Query("from_address") fromWalletAddress: String?,
        @Query("to_address") toWalletAddress: String?,
        @Query("bridge_provider") protocol: String?
    ): GenericResponse<BridgeTransactionDataModel>

    @GET("bridge/chains/tokens")
    suspend fun getBridgeTokens(
        @Query("from_chain") fromChainId: String,
        @Query("from_token") fromTokenAddress: String,
        @Query("to_chain") toChainId: String,
        @Query("bridge_provider") protocol: String?
    ): GenericResponse<ExchangeConfig>

    /**
     * When pageSize is omitted the request still sends page-size=25, because the Kotlin default
     * fills the argument before Retrofit builds the call.
     */
    @GET("{chain}/address/{address}/transactions")
    suspend fun getTransactionHistory(
        @Path("chain") chain: String,
        @Path("address") address: String,
        @Query("page") pageIndex: Int,
        @Query("page-size") pageSize: Int = 25
    ): GenericResponse<TransactionsData>

    /**
     * Same path as getTransactionHistory, narrowed by the extra tokenContractAddress query; for
     * example chain eth and page 0 give
     * eth/address/{address}/transactions?tokenContractAddress=...&page=0&page-size=25.
     */
    @GET("{chain}/address/{address}/transactions")
    suspend fun getTokenTransactions(
        @Path("chain") chain: String,
        @Path("address") address: String,
        @Query("tokenContractAddress") contractAddress: String,
        @Query("page") pageIndex: Int,
        @Query("page-size") pageSize: Int = 25
    ): GenericResponse<TransactionsData>

    /**
     * The domain name goes in the query and is URL-encoded by Retrofit.
     */
    @GET("utils/ens")
    suspend fun resolveEns(
        @Query("domain") name: String
    ): GenericResponse<EnsResponse>
}
