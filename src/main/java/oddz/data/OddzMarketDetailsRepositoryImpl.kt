/*
 * Implements OddzMarketRepository by forwarding requests to the injected MarketRepository, with
 * getMarketInfo going to getMarketDetails and getMarketChart going to getPriceDetails, using the
 * same arguments in the same order.
 */
package oddz.data

import app.common.listitem.Result
import app.jalnelin.OddzMarketRepository
import app.wallet.WalletRepository

class OddzMarketDetailsRepositoryImpl(
    private val walletsCacheDataStore: WalletRepository,
    private val remoteDataStore: MarketRepository
) : OddzMarketRepository {

    override suspend fun getMarketInfo(chain: String) = remoteDataStore.getMarketDetails(chain)

    override suspend fun getMarketChart(
        duration: Int,
        contractAddress: String,
        chain: String
    ): Result<MarketAsset> {
        return remoteDataStore.getPriceDetails(duration, contractAddress, chain)
    }

}
