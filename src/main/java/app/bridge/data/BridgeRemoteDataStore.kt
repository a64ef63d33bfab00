/*
 * Contract for fetching the bridge chain list for one bridge provider.
 */
package app.bridge.data

import app.common.listitem.Result

interface BridgeRemoteDataStore {

    suspend fun getBridgeChains(bridgeProvider: String): Result<BridgeChainsRemoteData>

}
