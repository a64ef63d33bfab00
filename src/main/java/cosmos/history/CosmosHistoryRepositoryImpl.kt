/*
 * Loads Cosmos transaction history for the wallet that is currently selected. It reads the
 * selected multi-wallet from the wallet repository, takes that wallet's selected address and
 * fetches its transactions remotely. It then stamps the queried address string onto the response.
 */
package cosmos.history

import app.chain2.UserAddress as Address
import app.common.listitem.Result
import app.cosmos.CosmosRepository
import app.wallet.WalletRepository
import app.wallet.model.MultiWallet
import app.wallet.util.map
import binance3.CosmosTxResponse
import binance3.TransactionSource

class CosmosHistoryRepositoryImpl(
    private val cosmosRemoteDataStore: CosmosRepository,
    private val walletCacheDataSource: WalletRepository,
) : TransactionSource {

    suspend fun loadSelectedWallet(): MultiWallet? =
        walletCacheDataSource.getSelectedMultiWallet()

    override suspend fun load(): Result<CosmosTxResponse> {
        // When no wallet is selected, load stops here with an error result and no remote fetch is
        // made.
        val multiWallet: MultiWallet = loadSelectedWallet() ?: return Result.Error(1111)
        val userAddress: Address = multiWallet.getSelectedAddress()

        val networkResponse: Result<CosmosTxResponse> = cosmosRemoteDataStore.fetchTransactions(
            userAddress
        )
        // The returned response carries the same address it was queried with, stored as its plain
        // string value.
        return networkResponse.map {
            it.copy(userAddress = userAddress.getAddressValue())
        }
    }
}
