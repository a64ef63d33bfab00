/*
 * Declares the Retrofit contract the app uses to reach its backend for balances, staking, lending,
 * trading, liquidity, options and push-notification calls. Each method is a suspend function:
 * Retrofit builds the request from the path template and parameter annotations, sends it, and the
 * configured converter parses the body into the declared return type. For these suspend methods a
 * non-2xx status surfaces as an exception thrown from the call, not as a returned value. Many POST
 * methods share the "{chain}/sendTx" path, so on the wire those calls differ only by the chain
 * segment and the serialized body, while the return type decides how the reply is read. No state
 * is held here.
 */
package app.network

import app.balances.BalancerResponse
import app.evmedor.EvmedorAddressMap
import app.evmedor.EvmedorAddressRequest
import app.evmedor.EvmedorSaveAddress
import app.compound.CompoundResponse
import app.cosmos.CdpDataResponse
import app.cosmos.CosmosAccountResponse
import app.cosmos.CosmosTxnResponse
import app.cosmos2.CosmosBroadcast
import app.defi.MineZaData
import app.dex.data.PancakeResponse
import app.dex.data.UniswapResponse
import app.earn.EarnResponse
import app.earn.model.IEarnResponse
import app.earn.model.EarnVaultData
import app.earn.model.EarnVaultsResponse
import app.exchange.TransactionParams
import app.liquidity.LiquidityList
import app.liquidity.PoolTokenListResponse
import app.liquidity.data.LiquidityQuote
import app.liquidity.data.LiquidityTxResponse
import app.nft.EthereumNftData
import app.notification.FcmRequestBody
import app.notification.FcmUnsubscribeBody
import app.portfolio.PositionList
import app.staking.CosmosValidators
import app.staking.HarmonyValidatorDetailListType
import app.staking.UnifrontHarmonyValidators
import app.staking.StakeDelegation
import app.staking.rpc.DelegationsByDelegatorRequest
import app.staking.rpc.GetAllValidatorsRequest
import app.staking.rpc.GetCurrentStakingErrorSinkRequest
import app.staking.rpc.GetTransactionCountRequest
import app.staking.rpc.HarmonyApr
import app.staking.rpc.SendRawStakingTransactionRequest
import app.cyvaria.CyvariaResponse
import app.trade.TradeResponse
import app.transactions.ApiResponse
import app.transactions.BalanceResponse
import app.transactions.CalrilioAccountResponse
import app.transactions.NonceResponse
import app.vault.AlpacaPool
import app.vault.AlpacaStakeList
import app.vault.LendingAssetResponse
import app.torrenix.staking.BalanceResult
import app.torrenix.staking.CreateTransactionQuery
import app.torrenix.staking.CreateTransactionResult
import app.torrenix.staking.GetBalanceQuery
import app.torrenix.staking.GetBlockchainInfoQuery
import app.torrenix.staking.GetBufferedDepositQuery
import app.torrenix.staking.GetDelegationQuery
import app.torrenix.staking.GetUndelegationQuery
import app.torrenix.staking.JsonRpcResponse
import app.torrenix.staking.LastRewardCycleRequest
import app.torrenix.staking.MinimumGasPriceRequest
import app.torrenix.staking.TorrenixBlockchainInfo
import app.torrenix.staking.TorrenixBufferedDepositMap
import app.torrenix.staking.TorrenixDelegationMap
import app.torrenix.staking.TorrenixReward
import app.torrenix.staking.TorrenixRewardCycle
import app.torrenix.staking.TorrenixUnDelegationMap
import app.torrenix.staking.TorrenixValidator
import algo.AlgoAccountResponse
import algo.AlgoAssetMeta
import algo.AlgoTransactionPage
import algo.AlgoTransactionParams
import aave.AaveResponse
import alpaca.model.AlpacaPosition
import binance2.BinanceAccountResponse
import binance3.CosmosTxResponse
import binance3.TransactionHistoryData
import com.rentenix.chain.ethereum.data.BalancesDataModel
import com.rentenix.chain.generic.data.CoinGeckoResponse
import com.rentenix.chain.generic.data.RawTxStringResponse
import com.rentenix.chain.solana.data.SolanaBigIntResponse
import com.rentenix.chain.solana.data.SolanaBlockTimeRequest
import com.rentenix.chain.solana.data.SolanaConfirmedTxRequest
import com.rentenix.chain.solana.data.SolanaHistoryResponse
import com.rentenix.chain.solana.data.SolanaRecentBlockHashRequest
import com.rentenix.chain.solana.data.SolanaRecentBlockHashResponse
import com.rentenix.chain.solana.data.SolanaSendTxRequest
import com.rentenix.chain.solana.data.SolanaStringResponse
import com.rentenix.chain.solana.data.SolanaTxDetailResponse
import com.rentenix.chain.solana.data.SolanaTxHistoryRequest
import com.rentenix.chain.solana.data.SolanaTxStatusRequest
import com.rentenix.chain.solana.data.SolanaTxStatusResponse
import calrilio.api.CalrilioSendParam
import harmony.AccountInfo
import harmony.DelegationListResult
import harmony.StringApiResponse
import harmony.TxResultListResult
import java.math.BigDecimal
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query
import tradequote.TradeQuoteResponse
import oddz.data.MarketAsset
import oddz.data.MarketDetailsData
import oddz.data.OddzHistory
import oddz.data.OddzOptionDetail
import oddz.data.OddzOptions
import oddz.data.OptionMovesResponse
import oddz.data.OptionTradeResponse
import norvonor.PelreNixSupplyResponse
import app.curve.CurveProtocolResponse
import terra.TerraAccountResponse
import dorsatec.DorsatecBalanceResponse

/**
 * Retrofit implements this interface with a runtime proxy. Kotlin default arguments declared below
 * are filled in by the calling code through the compiler's default-argument helpers before the
 * proxy is reached, so Retrofit always receives a full argument list.
 */
interface ChainApiService {

    /**
     * The reply is parsed as a top-level JSON array of MineZaData. The only input is the chain
     * query value, giving a URL such as static/defiList?chain=X.
     */
    @GET("static/defiList")
    suspend fun getDefiList(@Query("chain") chain: String): List<MineZaData>


    /**
     * tokenContractAddress is nullable and has no default; passing null drops that parameter from
     * the URL. nft left at its default still sends nft=true. getBalance and getTokenBalance call
     * the same address/balances path but parse the reply into other types.
     */
    @GET("address/balances")
    suspend fun getBalances(
        @Query("chain") chain: String,
        @Query("address") address: String,
        @Query("nft") nft: Boolean = true,
        @Query("tokenContractAddress") tokenContractAddress: String?
    ): BalancesDataModel

    @POST("{chain}/sendTx")
    suspend fun sendPreparedTx(@Path("chain") chain: String, @Body request: DelegationsByDelegatorRequest?) : DelegationListResult

    /**
     * Retrofit reads the generic return type from the method signature, so the converter can parse
     * the JSON-RPC result field as a TorrenixRewardCycle.
     */
    @POST("{chain}/sendTx")
    suspend fun sendSignedTx(@Path("chain") chain: String, @Body request: LastRewardCycleRequest?) : JsonRpcResponse<TorrenixRewardCycle>

    /**
     * Both values go in the query string, and the nonce arrives wrapped in ApiResponse as a
     * NonceResponse.
     */
    @GET("utils/nonce")
    suspend fun getNonce(@Query("address") address: String, @Query("chain") chain: String) : ApiResponse<NonceResponse>

    @POST("{chain}/gasprice")
    suspend fun getGasPrice(@Path("chain") chain: String) : RawTxStringResponse

    @GET("utils/getNonEVMGasLimit")
    suspend fun getNonEvmGasLimit(@Query("chain") chain: String) : AccountInfo

    @POST("{chain}/sendTx")
    suspend fun submitChainTx(@Path("chain") chain: String, @Body request: GetAllValidatorsRequest) : HarmonyValidatorDetailListType

    /**
     * Callers that omit currency send currency=USD. The chain value fills the first path segment,
     * as in X/account?address=A&currency=USD.
     */
    @GET("{chain}/account")
    suspend fun getPeldedexNativeBalance(@Path("chain") chain: String, @Query("address") address: String, @Query("currency") currency: String = "USD") : AlgoAccountResponse

    @POST("{chain}/sendTx")
    suspend fun sendChainTxP(@Path("chain") chain: String, @Body body: CalrilioSendParam) : ApiResponse<CalrilioAccountResponse>

    /**
     * Takes no arguments; the fixed path is the whole request.
     */
    @GET("peldedex/transactionparam")
    suspend fun getPeldedexTransactionParams() : AlgoTransactionParams

    /**
     * The address fills a path segment and Retrofit URL-encodes it, so a '/' inside it becomes %2F
     * and stays within the one segment.
     */
    @GET("dorsatec/{address}/balance")
    suspend fun getDorsatecBalance(@Path("address") address: String) : DorsatecBalanceResponse

    /**
     * Same sendTx route as the staking send below; both parse the reply into StringApiResponse.
     */
    @POST("{chain}/sendTx")
    suspend fun getTransactionCount(@Path("chain") chain: String, @Body request: GetTransactionCountRequest) : StringApiResponse

    @POST("{chain}/sendTx")
    suspend fun sendRawStakingTransaction(@Path("chain") chain: String, @Body request: SendRawStakingTransactionRequest) : StringApiResponse

    /**
     * Boolean query values are sent as their text form, so isTestNet = false gives testNet=false,
     * not an omitted parameter.
     */
    @GET("cosmos/transactions")
    suspend fun getCosmosTransactions(@Query("address") address: String, @Query("chain") chain: String,@Query("testNet") isTestNet: Boolean) : CosmosTxResponse

    /**
     * The amount is passed as a String and sent as is, so its decimal formatting is set by the
     * caller. The reply is TransactionParams, the same type the Maker, Alpaca, Aave, Compound,
     * Yearn, OpenDAO and option-trade builders return.
     */
    @GET("iearn/lending")
    suspend fun iearnLending(
        @Query("address") address: String,
        @Query("action") action: String,
        @Query("value") value: String,
        @Query("tokenSymbol") tokenSymbol: String
    ): TransactionParams

    /**
     * Unlike getBalances, currency has no default here and tokenContractAddress is not sent. nft
     * still defaults to true.
     */
    @GET("address/balances")
    suspend fun getBalance(
        @Query("chain") chain: String,
        @Query("address") address: String,
        @Query("currency") currency: String,
        @Query("nft") nft: Boolean = true
    ): ApiResponse<BalanceResponse>

    /**
     * The contract address is sent as contract. nft has no default, so every caller must state
     * whether the token is an NFT.
     */
    @GET("token/transfer")
    suspend fun transferToken(
        @Query("fromAddress") fromAddress: String,
        @Query("toAddress") toAddress: String,
        @Query("tokenId") tokenId: String,
        @Query("contract") nftAddress: String,
        @Query("nft") nft: Boolean
    ): TransactionParams

    /**
     * Token defaults to "DAI" here and in paybackMakerVault. depositMakerVault and withdrawMakerVault have
     * no default, so their callers always name the token.
     */
    @GET("maker/generate")
    suspend fun generateMakerVault(
        @Query("address") address: String,
        @Query("vaultId") vaultId: Int,
        @Query("value") value: String,
        @Query("portal") portal: String,
        @Query("token") token: String = "DAI"
    ): TransactionParams

    /**
     * vaultId is an Int and Retrofit sends it as decimal text, so vaultId = 42 gives vaultId=42.
     */
    @GET("maker/deposit")
    suspend fun depositMakerVault(
        @Query("address") address: String,
        @Query("vaultId") vaultId: Int,
        @Query("value") value: String,
        @Query("portal") portal: String,
        @Query("token") token: String
    ): TransactionParams

    @GET("maker/withdraw")
    suspend fun withdrawMakerVault(
        @Query("address") address: String,
        @Query("vaultId") vaultId: Int,
        @Query("value") value: String,
        @Query("portal") portal: String,
        @Query("token") token: String
    ): TransactionParams

    @GET("maker/payback")
    suspend fun paybackMakerVault(
        @Query("address") address: String,
        @Query("vaultId") vaultId: Int,
        @Query("value") value: String,
        @Query("portal") portal: String,
        @Query("token") token: String = "DAI"
    ): TransactionParams

    /**
     * The token argument goes out under the query name tokenSymbol, matching the other lending
     * builders.
     */
    @GET("maker/dsr")
    suspend fun makerDsr(
        @Query("address") address: String,
        @Query("action") action: String,
        @Query("value") value: String,
        @Query("tokenSymbol") token: String
    ): TransactionParams

    /**
     * The reply is parsed as a JSON object whose keys map to AlgoAssetMeta values. The defaults
     * give currency=USD and nft=true when callers pass only chain and address.
     */
    @GET("address/balances")
    suspend fun getTokenBalance(
        @Query("chain") chain: String,
        @Query("address") address: String,
        @Query("currency") currency: String = "USD",
        @Query("nft") nft: Boolean = true
    ): HashMap<String, AlgoAssetMeta>

    /**
     * Callers that omit key send the default value declared here on every request.
     */
    @GET("address/uniswap")
    suspend fun getUniswapHoldings(
        @Query("address") address: String,
        @Query("key") key: String = "API_KEY_PLACEHOLDER"
    ): UniswapResponse

    @GET("address/cyvaria")
    suspend fun getCyvariaHoldings(@Query("address") address: String): CyvariaResponse

    // Absolute URL, so the client's base URL is not used for this call
    @GET("https://api.service.example/v1/binance/transactions")
    suspend fun getBinanceTransactions(
        @Query("binanceAddress") address: String,
        @Query("page") page: Int,
        @Query("rows") rows: Int
    ): TransactionHistoryData

    /**
     * Both parameters are nullable. A null value drops that query parameter from the URL, so a
     * call with both null sends a bare binance/account request.
     */
    @GET("binance/account")
    suspend fun getBinanceAccount(
        @Query("binanceAddress") address: String?,
        @Query("testNet") isTestNet: Boolean?
    ): BinanceAccountResponse

    /**
     * pageIndex is non-null. An empty string is still sent, as "next=", so the first page and a later
     * page differ only by the cursor value.
     */
    @GET("peldedex/transactions")
    suspend fun getPeldedexTransactions(
        @Query("address") address: String,
        @Query("next") pageIndex: String,
        @Query("limit") limit: Int
    ): AlgoTransactionPage

    @GET("terra/balances")
    suspend fun getTerraBalances(@Query("address") address: String): TerraAccountResponse

    /**
     * The reply is parsed as a top-level JSON array of positions. type and address both go in the
     * query string.
     */
    @GET("alpaca/position")
    suspend fun getAlpacaPositions(
        @Query("type") type: String,
        @Query("address") address: String
    ): List<AlpacaPosition>

    @GET("alpaca/lending")
    suspend fun alpacaLending(
        @Query("address") address: String,
        @Query("action") action: String,
        @Query("value") value: String,
        @Query("tokenSymbol") tokenSymbol: String
    ): TransactionParams

    /**
     * The query type=stake is fixed in the relative URL, so this method takes no arguments.
     * getAlpacaPools below does the same with type=lend. Retrofit keeps such static queries as
     * written.
     */
    @GET("alpaca/opportunities?type=stake")
    suspend fun getAlpacaStakeList(): AlpacaStakeList

    @GET("alpaca/opportunities?type=lend")
    suspend fun getAlpacaPools(): AlpacaPool

    @GET("alpaca/staking")
    suspend fun alpacaStaking(
        @Query("address") address: String,
        @Query("action") action: String,
        @Query("value") value: String,
        @Query("tokenSymbol") tokenSymbol: String
    ): TransactionParams

    /**
     * Delegations and validators use the same three query values, so one address, chain and
     * network flag can feed both calls.
     */
    @GET("cosmos/delegations")
    suspend fun getCosmosDelegations(
        @Query("address") address: String,
        @Query("chain") chain: String,
        @Query("testNet") isTestNet: Boolean
    ): StakeDelegation

    @GET("cosmos/validators")
    suspend fun getCosmosValidators(
        @Query("address") address: String,
        @Query("chain") chain: String,
        @Query("testNet") isTestNet: Boolean
    ): CosmosValidators

    /**
     * Another call on the shared sendTx route; its reply is read as a TxResultListResult.
     */
    @POST("{chain}/sendTx")
    suspend fun getCurrentStakingErrorSink(@Path("chain") chain: String, @Body request: GetCurrentStakingErrorSinkRequest) : TxResultListResult

    /**
     * The spacing in the parameter list has no effect. The query order on the wire is address,
     * chain, testNet.
     */
    @GET("cosmos/account")
    suspend fun getCosmosAccount(@Query("address") address: String, @Query("chain") chain: String,@Query("testNet") isTestNet: Boolean ) : CosmosAccountResponse

    /**
     * The Content-Type header set here replaces the media type the converter would attach to the
     * serialized CosmosBroadcast body. The reply type matches getKavaTxs.
     */
    @POST("cosmos/txs")
    @Headers("Content-Type: application/json")
    suspend fun broadcastCosmosTx (@Body broadcastRequest: CosmosBroadcast): CosmosTxnResponse

    @GET("harmony/validators-new")
    suspend fun getHarmonyValidators(@Query("address") address: String): UnifrontHarmonyValidators

    /**
     * The Torrenix queries that follow all go through the shared sendTx route. Each reply is
     * either a JsonRpcResponse whose type argument names the result's shape, here BigDecimal, or a
     * dedicated result class.
     */
    @POST("{chain}/sendTx")
    suspend fun getTorrenixMinGasPrice(@Path("chain") chain: String, @Body request: MinimumGasPriceRequest) : JsonRpcResponse<BigDecimal>

    @POST("{chain}/sendTx")
    suspend fun getTorrenixBalance(@Path("chain") chain: String, @Body request: GetBalanceQuery) : BalanceResult

    @POST("{chain}/sendTx")
    suspend fun getTorrenixBufferedDeposit(@Path("chain") chain: String, @Body query: GetBufferedDepositQuery) : JsonRpcResponse<TorrenixBufferedDepositMap>

    @POST("{chain}/sendTx")
    suspend fun sendChainTxAlt(@Path("chain") chain: String, @Body request: GetBlockchainInfoQuery) : JsonRpcResponse<TorrenixBlockchainInfo>

    @POST("{chain}/sendTx")
    suspend fun getTorrenixUndelegations(@Path("chain") chain: String, @Body query: GetUndelegationQuery) : JsonRpcResponse<TorrenixUnDelegationMap>

    @POST("{chain}/sendTx")
    suspend fun submitRawTx(@Path("chain") chain: String, @Body query: GetDelegationQuery) : JsonRpcResponse<TorrenixDelegationMap>

    @POST("{chain}/sendTx")
    suspend fun createTorrenixTransaction(@Path("chain") chain: String, @Body request: CreateTransactionQuery) : CreateTransactionResult

    /**
     * The rewards and SSN list calls parse top-level JSON arrays and send the address under
     * different query names: delegatorAddress here and address in the next call.
     */
    @GET("torrenix/rewards")
    suspend fun getTorrenixRewards(@Query("delegatorAddress") address: String):List<TorrenixReward>

    @GET("torrenix/getSSNList")
    suspend fun getTorrenixSsnList(@Query("address") address: String):List<TorrenixValidator>

    @GET("harmony/apr")
    suspend fun getHarmonyApr(): HarmonyApr

    @GET("token/list")
    suspend fun getTokenList(): PoolTokenListResponse

    /**
     * Kotlin parameter names differ from the query names: searchContract is sent as searchQuery
     * and skip as pageNumber. Queries follow parameter order, so ("a","b","c","d",2) yields
     * poolProvider=a&searchQuery=b&sortBy=c&sortOrder=d&pageNumber=2.
     */
    @GET("pool/poolInfo")
    suspend fun getPoolInfo(
        @Query("poolProvider") poolType: String,
        @Query("searchQuery") searchContract: String,
        @Query("sortBy") sortBy: String,
        @Query("sortOrder") sortOrder: String,
        @Query("pageNumber") skip: Int
    ): LiquidityList

    /**
     * token0 and token1 map to tokenA and tokenB in order, and both amounts are strings sent
     * unchanged. Swapping the two contract arguments without swapping the amounts pairs each
     * amount with the other token.
     */
    @GET("pool/addLiquidity")
    suspend fun addLiquidity(
        @Query("from") myAddress: String,
        @Query("tokenA") token0ContractAddress: String,
        @Query("tokenB") token1ContractAddress: String,
        @Query("tokenAValue") token0Amount: String,
        @Query("tokenBValue") token1Amount: String,
        @Query("poolProvider") poolType: String
    ): LiquidityTxResponse

    /**
     * Removal takes a single tokenValue amount for the pair, unlike addLiquidity, which sends one
     * value per token.
     */
    @GET("pool/removeLiquidity")
    suspend fun removeLiquidity(
        @Query("from") myAddress: String,
        @Query("tokenA") token0ContractAddress: String,
        @Query("tokenB") token1ContractAddress: String,
        @Query("tokenValue") tokenAmount: String,
        @Query("poolProvider") poolType: String
    ): LiquidityTxResponse

    /**
     * Only tokenA's amount is sent. The response, a LiquidityQuote, is what the caller receives
     * for the pair, and no amount is sent for tokenB.
     */
    @GET("pool/liquidityQuote")
    suspend fun getLiquidityQuote(
        @Query("from") from: String,
        @Query("tokenA") token0ContractAddress: String,
        @Query("tokenB") token1ContractAddress: String,
        @Query("tokenAValue") token0Amount: String,
        @Query("poolProvider") poolType: String
    ): LiquidityQuote

    /**
     * The protocol name becomes the first path segment and is URL-encoded. The trailing slash is
     * kept, so the request path ends in /assets/.
     */
    @GET("{protocolName}/assets/")
    suspend fun getEthereumLendingAsset(
        @Path("protocolName") protocolName: String
    ): LendingAssetResponse

    /**
     * The action string is passed through unchanged alongside both token contracts and the amount.
     * The reply is a TradeQuoteResponse rather than TransactionParams.
     */
    @GET("trade")
    suspend fun tradeTokens(
        @Query("address") address: String,
        @Query("value") value: String,
        @Query("fromTokenContractAddress") fromTokenContractAddress: String,
        @Query("toTokenContractAddress") toTokenContractAddress: String,
        @Query("action") action: String
    ): TradeQuoteResponse

    @GET("trade/list")
    suspend fun getTradeList(): TradeResponse

    /**
     * The Solana calls pass chainCode as the path segment of the shared sendTx route. Each request
     * class is serialized as the JSON body, and each call has its own response type.
     */
    @POST("{chain}/sendTx")
    suspend fun getSolanaTxDetail(@Path("chain") chainCode: String, @Body body: SolanaConfirmedTxRequest) : SolanaTxDetailResponse

    @POST("{chain}/sendTx")
    suspend fun getSolanaBlockTime(@Path("chain") chainCode: String, @Body body: SolanaBlockTimeRequest) : SolanaBigIntResponse

    @POST("{chain}/sendTx")
    suspend fun sendSolanaTx(@Path("chain") chainCode: String, @Body body: SolanaSendTxRequest) : SolanaStringResponse

    @POST("{chain}/sendTx")
    suspend fun getSolanaRecentBlockHash(@Path("chain") chainCode: String, @Body body: SolanaRecentBlockHashRequest) : SolanaRecentBlockHashResponse

    @POST("{chain}/sendTx")
    suspend fun getSolanaTxStatus(@Path("chain") chainCode: String, @Body body: SolanaTxStatusRequest) : SolanaTxStatusResponse

    @POST("{chain}/sendTx")
    suspend fun getSolanaTxHistory(@Path("chain") chainCode: String, @Body body: SolanaTxHistoryRequest) : SolanaHistoryResponse

    @GET("address/pancake")
    suspend fun getPancakeHoldings(
        @Query("address") address: String
    ): PancakeResponse

    /**
     * bindEvmedorMap returns an EvmedorAddressMap, the same type addEvmedorBind accepts as its
     * body, so a fetched map can be sent back unchanged.
     */
    @POST("evmedor/bind")
    suspend fun bindEvmedorMap(@Body mapRequest: EvmedorAddressRequest) : EvmedorAddressMap

    @POST("evmedor/addBind")
    suspend fun addEvmedorBind(@Body mapRequest: EvmedorAddressMap) : EvmedorSaveAddress

    /**
     * These notification calls declare no return type, so any response body is discarded. A
     * non-2xx status still raises an exception to the caller.
     */
    @POST("fcm/subscribe")
    suspend fun subscribeFcm(@Body fcmRequestBody: FcmRequestBody)

    @POST("fcm/unsubscribe")
    suspend fun unsubscribeFcm(@Body fcmUnsubscribeBody: FcmUnsubscribeBody)

    @POST("fcm/refreshFCMToken")
    suspend fun refreshFcmToken(@Body fcmRequestBody: FcmRequestBody)

    /**
     * The argument named fromAddress is sent as address.
     */
    @GET("nft/collections")
    suspend fun getNftCollections(
        @Query("address") fromAddress: String,
        @Query("chain") chain: String
    ): EthereumNftData

    /**
     * The argument named chain is sent as ids and currency as vs_currencies. Whatever identifiers
     * the caller passes reach the price endpoint exactly as given.
     */
    @GET("token/price/")
    suspend fun getTokenCurrencyRate(
        @Query("ids") chain: String,
        @Query("vs_currencies") currency: String
    ): CoinGeckoResponse

    /**
     * Two defaults apply here: compound(A, "x", "1") sends tokenSymbol=DAI&portal=compoundportal
     * after address, action and value.
     */
    @GET("compound")
    suspend fun compound(
        @Query("address") address: String,
        @Query("action") action: String,
        @Query("value") value: String,
        @Query("tokenSymbol") tokenSymbol: String = "DAI",
        @Query("portal") portal: String = "compoundportal"
    ): TransactionParams

    @GET("aave/lending")
    suspend fun aaveLending(
        @Query("address") address: String,
        @Query("action") action: String,
        @Query("value") value: String,
        @Query("tokenSymbol") tokenSymbol: String
    ): TransactionParams

    /**
     * The address is a URL-encoded path segment, while the network flag stays a query parameter.
     */
    @GET("kava/cdp/{address}")
    suspend fun getKavaCdp(
        @Path("address") address: String,
        @Query("testNet") isTestNet: Boolean
    ): CdpDataResponse

    /**
     * The hash is sent as txnHash. The reply reuses CosmosTxnResponse, the type broadcastCosmosTx
     * returns.
     */
    @GET("kava/txs")
    suspend fun getKavaTxs(@Query("txnHash") txHash: String, @Query("chain") chain: String): CosmosTxnResponse

    @GET("kava/tokensupply/bnb")
    suspend fun getKavaBnbTokenSupply(@Query("testNet") isTestNet: Boolean): PelreNixSupplyResponse

    @GET("opendao/position")
    suspend fun getOpenDaoPosition(@Query("address") address: String): PositionList

    /**
     * Unlike the other lending and staking builders, this call sends no token symbol, only
     * address, action and value.
     */
    @GET("opendao/staking")
    suspend fun stakeOpenDao(
        @Query("address") address: String,
        @Query("action") action: String,
        @Query("value") value: String
    ): TransactionParams

    /**
     * The position lookups for Aave, Compound, Balancer and Curve require currency with no
     * default, unlike getIEarnPositions, which defaults it to USD.
     */
    @GET("aave/positions")
    suspend fun getAavePositions(
        @Query("address") address: String,
        @Query("currency") currency: String
    ): AaveResponse


    @GET("compound/positions")
    suspend fun getCompoundPositions(
        @Query("address") address: String,
        @Query("currency") currency: String
    ): CompoundResponse

    @GET("yearn/vaults")
    suspend fun getYearnVaults(): EarnVaultsResponse

    /**
     * The currency goes out under the hyphenated name quote-currency, which Retrofit sends
     * literally. Callers that omit both trailing arguments send USD and the declared default key.
     */
    @GET("yearn/earn/position")
    suspend fun getIEarnPositions(
        @Query("address") address: String,
        @Query("quote-currency") currency: String = "USD",
        @Query("key") key: String = "API_KEY_PLACEHOLDER"
    ): IEarnResponse

    @GET("yearn/vault/lending")
    suspend fun yearnVaultLending(
        @Query("address") address: String,
        @Query("action") action: String,
        @Query("value") value: String,
        @Query("tokenSymbol") tokenSymbol: String
    ): TransactionParams

    @GET("yearn/vault/position")
    suspend fun getYearnVaultPosition(@Query("address") address: String): EarnVaultData

    @GET("balancer/positions")
    suspend fun getBalancerPositions(
        @Query("address") address: String,
        @Query("currency") currency: String
    ): BalancerResponse

    /**
     * The trailing slash is part of the path, so the request goes to iearn/ rather than iearn.
     */
    @GET("iearn/")
    suspend fun getIearnPools(): EarnResponse


    @GET("curve/positions")
    suspend fun getCurvePositions(
        @Query("address") address: String,
        @Query("currency") currency: String
    ): CurveProtocolResponse

    /**
     * The Oddz calls send chain as a query parameter on every request, including the by-id lookups
     * that put the option id in the path.
     */
    @GET("oddz/market")
    suspend fun getOddzMarket(
        @Query("chain") chain: String
    ): MarketDetailsData

    /**
     * duration is an Int and is sent as decimal text.
     */
    @GET("oddz/prices")
    suspend fun getOddzPrices(
        @Query("duration") duration: Int,
        @Query("contractAddress") contractAddress: String,
        @Query("chain") chain: String
    ): MarketAsset

    /**
     * expiration is a String here but an Int in getOddzMovesByType. Both are converted to text, so
     * only the caller's formatting differs. slippage is a BigDecimal and goes out through its
     * toString form.
     */
    @GET("oddz/moves")
    suspend fun getOddzMoves(
        @Query("address") walletAddress: String,
        @Query("contractAddress") contractAddress: String,
        @Query("slippage") slippage: BigDecimal,
        @Query("expiration") expiration: String,
        @Query("optionType") optionType: String,
        @Query("chain") chain: String
    ): OptionMovesResponse

    /**
     * moveType picks the final path segment, so one method covers every move kind. quantity is
     * sent as a string.
     */
    @GET("oddz/moves/{moveType}")
    suspend fun getOddzMovesByType(
        @Path("moveType") moveType: String,
        @Query("address") walletAddress: String,
        @Query("contractAddress") contractAddress: String,
        @Query("slippage") slippage: BigDecimal,
        @Query("expiration") expiration: Int,
        @Query("optionType") optionType: String,
        @Query("chain") chain: String,
        @Query("quantity") quantity: String
    ): OptionTradeResponse

    /**
     * All nine values go in the query string in parameter order. optionPremium, strike and
     * quantity are strings passed through unformatted.
     */
    @GET("oddz/easyoption/buy")
    suspend fun buyOddzEasyOption(
        @Query("address") address: String,
        @Query("slippage") slippage: BigDecimal,
        @Query("contractAddress") contractAddress: String,
        @Query("optionType") optionType: String,
        @Query("optionPremium") optionPremium: String,
        @Query("expiration") expiration: Int,
        @Query("strike") strike: String,
        @Query("quantity") quantity: String,
        @Query("chain") chain: String
    ): TransactionParams

    /**
     * The position and history lookups share the OddzOptionDetail reply type and differ only in
     * the path prefix.
     */
    @GET("oddz/positions/{optionId}")
    suspend fun getOddzPositionById(
        @Path("optionId") optionId: Int,
        @Query("chain") chain: String,
        @Query("address") address: String
    ): OddzOptionDetail

    @GET("oddz/history/{optionId}")
    suspend fun getOddzHistoryById(
        @Path("optionId") optionId: Int,
        @Query("chain") chain: String,
        @Query("address") address: String
    ): OddzOptionDetail

    @GET("oddz/positions")
    suspend fun getOddzPositions(
        @Query("chain") chain: String,
        @Query("address") address: String
    ): OddzOptions

    @GET("oddz/history")
    suspend fun getOddzHistory(
        @Query("chain") chain: String,
        @Query("address") address: String
    ): OddzHistory

    /**
     * The argument deadLine is sent as deadline, and optionId, an Int, is sent as a query value
     * here rather than as a path segment.
     */
    @GET("oddz/exercise")
    suspend fun exerciseOddzOption(
        @Query("address") address: String,
        @Query("slippage") slippage: BigDecimal,
        @Query("deadline") deadLine: Int,
        @Query("optionId") optionId: Int,
        @Query("quantity") quantity: String,
        @Query("chain") chain: String,
        @Query("contractAddress") contractAddress: String
    ): TransactionParams
}
