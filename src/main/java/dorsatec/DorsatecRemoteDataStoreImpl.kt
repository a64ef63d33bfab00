/*
 * Fetches a Dorsatec address's balances through the chain API. getResponse wraps the call in a
 * Result, and map passes on only the response's items.
 */
package dorsatec

import app.common.listitem.Result
import app.network.ChainApiService
import app.wallet.util.getResponse
import app.wallet.util.map

class DorsatecRemoteDataStoreImpl(private val unifrontApi: ChainApiService) : DorsatecRemoteDataStore {
    /** An address without balances gives an empty list. */
    override suspend fun getAssets(address: String): Result<List<DorsatecBalance>> =
        getResponse { unifrontApi.getDorsatecBalance(address) }.map { it.items.orEmpty() }
}
