/*
 * Serves token detail data for EVM chains. Chart data and user market data are fetched from the
 * remote data store and converted by the two injected mappers, while transaction pages are passed
 * through as the store returns them. The currency symbol comes from the CurrencySymbolProvider.
 * Chain support is limited to EthereumChain and BnbSmartChain instances. Each method calls its
 * collaborators directly and keeps no state between calls.
 */
package app.price

import app.chain2.Chain
import app.chain2.HistoryPaginationInfo
import app.chains.BnbSmartChain
import app.chains.EthereumChain
import app.common.listitem.Result
import app.portfolio2.BalanceSource
import app.wallet.util.map
import priceui.ChainDataRepository
import priceui.PriceChartMapper
import validator.TransactionsData

internal class EvmTokenDetailsRepositoryImpl(
    private val remoteDataStore: EvmTokenDetailsRemoteDataStore,
    private val cacheDataStore: CurrencySymbolProvider,
    private val evmUseCase: BalanceSource,
    private val userTokenDataMapper: UserTokenDataMapper,
    private val evmTokenDetailsDataMapper: PriceChartMapper,
) : ChainDataRepository {
    override fun getChainLabel(chain: Chain): String = chain.chainId

    /**
     * A null chain fails both type checks, so isChainSupported(null) returns false.
     */
    override fun isChainSupported(chain: Chain?): Boolean =
        chain is EthereumChain || chain is BnbSmartChain

    /**
     * A null chain falls back to "ethereum"; any non-null chain returns its own slug() unchanged.
     */
    override fun getChainNativeToken(chain: Chain?): String = chain?.slug() ?: "ethereum"

    /**
     * The mapper is applied through map from app.wallet.util to the Result of the remote call.
     */
    override suspend fun getChartData(
        token: String,
        range: Int,
        chain: String,
    ): Result<EvmTokenDetailsData> =
        remoteDataStore.getTokenDetails(token, range, chain).map(evmTokenDetailsDataMapper::map)

    override suspend fun getTokenMarketData(
        address: String,
        contractAddress: String,
        chain: String,
    ): Result<UserTokenData> =
        remoteDataStore.getUserData(address, contractAddress, chain)
            .map(userTokenDataMapper::map)

    /**
     * Reads the symbol on every call; nothing is cached in this class.
     */
    override fun getCurrencySymbol(): String = cacheDataStore.getCurrencySymbol()

    /**
     * Transactions come back unmapped.
     */
    override suspend fun getPaginatedTransactions(
        address: String,
        contractAddress: String,
        chain: String,
        paginationInfo: HistoryPaginationInfo,
    ): Result<TransactionsData> =
        remoteDataStore.getTokenTransactions(address, contractAddress, chain, paginationInfo)
}
