/*
 * Koin definition exposing EthereumAssetRepositoryImpl under the PortfolioDataSource type, so
 * callers get it by requesting PortfolioDataSource.
 */
package app.di

import app.portfolio2.PortfolioDataSource
import com.rentenix.chain.ethereum.data.EthereumAssetRepositoryImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object EthereumAssetRepositoryDefinition : Function2<Scope, ParametersHolder, PortfolioDataSource> {
    override fun invoke(scope: Scope, params: ParametersHolder): PortfolioDataSource {
        // Named arguments tie each of the six scope lookups to its parameter, so their order does
        // not matter; every one needs its own binding or creation fails.
        return EthereumAssetRepositoryImpl(
            ethereumAssetCacheDataStore = scope.get(),
            makerActionsCacheDataStore = scope.get(),
            ethereumAssetRemoteDataStore = scope.get(),
            frontierChainConfiguration = scope.get(),
            balanceDataMapper = scope.get(),
            walletsCacheDataStore = scope.get(),
        )
    }
}
