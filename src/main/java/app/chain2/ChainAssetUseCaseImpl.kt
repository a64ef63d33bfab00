/*
 * Implements ChainDataSource by passing each call to one of several injected repositories. History
 * and balance requests pick their repository by the address's chain.coinTypeId. An id with no
 * branch returns Result.Error(1111) instead of throwing. Transactions, staking info and rewards
 * each go to one fixed repository whatever the chain. The class keeps no state of its own, so its
 * methods can be called in any order.
 */
package app.chain2

import app.chain2.TokenTransaction.TransactionPage
import app.common.listitem.Result
import app.cosmos2.CosmosRepository
import binance.data.BinanceRepository
import binance3.CosmosTxResponse
import binance3.TransactionRepository
import binance3.TransactionSource
import calrilio.api.CalrilioApi
import app.wallet.util.map
import kava.KavaService
import peldedex.repository.PeldedexRepository
import dorsatec.repository.DorsatecRepository
import wallet.api.WalletService
import app.torrenix.staking.StakingApi

class ChainAssetUseCaseImpl(
    private val cosmosRepository: CosmosRepository,
    private val kavaAssetRepository: KavaService,
    private val calrilioRepository: CalrilioApi,
    private val solanaRepository: WalletService,
    private val torrenixRepository: StakingApi,
    private val peldedexRepository: PeldedexRepository,
    private val cosmosHistoryRepository: TransactionSource,
    private val binanceRepository: BinanceRepository,
    private val dorsatecRepository: DorsatecRepository,
    private val transactionsRepository: TransactionRepository
) : ChainDataSource {

    /**
     * This is a getter, so each read asks cosmosRepository again instead of reusing a stored
     * value.
     */
    override val currencySymbol: String get() = cosmosRepository.getCurrencySymbol()

    /**
     * The address and pagination are passed on unchanged; chain selection is left to
     * transactionsRepository.
     */
    override suspend fun fetchTransactions(
        userAddress: UserAddress,
        paginationInfo: HistoryPaginationInfo
    ) = transactionsRepository.fetchTransactions(userAddress, paginationInfo)

    /**
     * This takes no address or page, so every caller gets the same load result.
     */
    override suspend fun fetchStakingInfo(): Result<CosmosTxResponse> =
        cosmosHistoryRepository.load()

    /**
     * pageIndex is shifted by one, so pageIndex 0 requests page 1 and pageIndex 2 requests page 3,
     * always with 25 items per page.
     */
    override suspend fun fetchRewards(
        userAddress: UserAddress,
        paginationInfo: HistoryPaginationInfo
    ) = binanceRepository.getTransactions(
        address = userAddress.addressValue,
        isTestNet = userAddress.chain.isTestNet,
        page = paginationInfo.pageIndex + 1,
        size = 25
    )

    override suspend fun fetchHistory(
        userAddress: UserAddress,
        paginationInfo: HistoryPaginationInfo
    ): Result<TransactionPage> {
        // Calrilio and Torrenix page by pageIndex, while Peldedex and Solana page by
        // nextPageCursorIndex. 1729 has balances in fetchBalances but no branch here, so it falls
        // to the error.
        return when (userAddress.chain.coinTypeId) {
            // The items of the returned page are converted one by one with toTransaction, and the
            // resulting list is wrapped back into a TransactionPage.
            508 -> calrilioRepository.getTransactions(
                userAddress = userAddress,
                pageIndex = paginationInfo.pageIndex
            ).map { page ->
                page.map {
                    it.toTransaction()
                }.toTransactionPage()
            }
            // No conversion step is needed here because the result is returned as it comes. A null
            // cursor becomes an empty string, so a first request sends "" rather than null.
            283 -> peldedexRepository.getTransactions(
                userAddress = userAddress,
                pageIndex = paginationInfo.nextPageCursorIndex.orEmpty()
            )
            // This matches the coin type 508 branch, but items go through toTransactionModel
            // before being wrapped into a TransactionPage.
            313 -> torrenixRepository.getHistory(
                userAddress = userAddress,
                pageIndex = paginationInfo.pageIndex
            ).map { page ->
                page.map {
                    it.toTransactionModel()
                }.toTransactionPage()
            }
            // Unlike Peldedex, a null cursor is passed through as null.
            501 -> solanaRepository.getTransactions(
                userAddress, paginationInfo.nextPageCursorIndex
            )
            // no repository handles this chain
            else -> Result.Error(1111)
        }
    }

    /**
     * This picks the balance source by coinTypeId. The ids handled here overlap with fetchHistory
     * only for 283, 508, 313 and 501.
     */
    override suspend fun fetchBalances(userAddress: UserAddress): Result<ChainAsset> =
        when (userAddress.chain.coinTypeId) {
            // These five ids all read delegations from cosmosRepository. None of them has a
            // fetchHistory branch, so history for them returns the error.
            330,
            459,
            483,
            494,
            714 -> cosmosRepository.getDelegations(userAddress)
            283 -> peldedexRepository.getAssets(userAddress)
            508 -> calrilioRepository.getAssets(userAddress)
            313 -> torrenixRepository.getAssets(userAddress)
            501 -> solanaRepository.getAssets(userAddress)
            1729 -> dorsatecRepository.getAssets(userAddress)
            // no repository handles this chain
            else -> Result.Error(1111)
        }
}
