/*
 * Implements chain loading by calling the unifront API with the provider name.
 */
package app.bridge.data

import app.common.listitem.Result
import app.network.UnifrontApiV2
import app.wallet.util.getResponse

class BridgeRemoteDataStoreImpl(
    private val unifrontApiV2: UnifrontApiV2
) : BridgeRemoteDataStore {
    override suspend fun getBridgeChains(bridgeProvider: String): Result<BridgeChainsRemoteData> {
        // The !! throws inside the getResponse block when the response carries no data.
        return getResponse { unifrontApiV2.getBridgeChains(bridgeProvider).data!! }
    }
}
