/*
 * Converts remote bridge chain lists and estimate models into app data.
 */
package app.bridge.data

interface BridgeDataMapper {
    fun mapChains(bridgeChainsRemoteData: BridgeChainsRemoteData): BridgeChainsData
    fun mapEstimate(bridgeEstimateDataModel: BridgeEstimateDataModel): BridgeEstimateData
}
