/*
 * Koin definition binding KavaService to KavaAssetRepositoryImpl, the binding
 * MintUsdxViewModelDefinition requests through get<KavaService>().
 */
package app.di

import kava.KavaService
import kava.data.KavaAssetRepositoryImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object KavaServiceDefinition : Function2<Scope, ParametersHolder, KavaService> {
    override fun invoke(scope: Scope, params: ParametersHolder): KavaService {
        // All eight collaborators come from the scope by named argument; a missing binding for any
        // one makes creating KavaService fail.
        return KavaAssetRepositoryImpl(
            kavaAssetRemoteDataStore = scope.get(),
            cosmosRemoteDataStore = scope.get(),
            walletCacheDataSource = scope.get(),
            kavaAssetCacheDataSource = scope.get(),
            toggleService = scope.get(),
            deviceVersionToggle = scope.get(),
            frontierChainConfiguration = scope.get(),
            walletCoreServiceProvider = scope.get(),
        )
    }
}
