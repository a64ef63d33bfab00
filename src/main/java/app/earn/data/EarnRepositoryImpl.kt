/*
 * Exposes earn positions by delegating to the injected source: staking positions come from its
 * vaults call and lending positions from getIEarn, each Result returned unchanged.
 */
package app.earn.data

import app.common.listitem.Result
import app.earn.EarnResponse
import app.earn.model.EarnVaultsResponse
import earn.EarnLocalSource
import earn.EarnRemoteSource

class EarnRepositoryImpl(private val earnRemoteDataSource: EarnLocalSource) : EarnRemoteSource {
    override suspend fun getStakingPositions(): Result<EarnVaultsResponse> {
        return earnRemoteDataSource.getVaults()
    }

    override suspend fun getLendingPositions(): Result<EarnResponse> {
        return earnRemoteDataSource.getIEarn()
    }

}
