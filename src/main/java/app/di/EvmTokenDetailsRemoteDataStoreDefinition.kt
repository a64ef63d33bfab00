/*
 * Binds EvmTokenDetailsRemoteDataStore to its Impl over the UnifrontApiV2 client. chainDataModule
 * registers it as a factory, so each lookup builds a new store.
 */
package app.di

import app.network.UnifrontApiV2
import app.price.EvmTokenDetailsRemoteDataStore
import app.price.EvmTokenDetailsRemoteDataStoreImpl
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder

internal object EvmTokenDetailsRemoteDataStoreDefinition :
    Function2<Scope, ParametersHolder, EvmTokenDetailsRemoteDataStore> {
    /**
     * The parameters are never read.
     */
    override fun invoke(
        scope: Scope,
        parameters: ParametersHolder,
    ): EvmTokenDetailsRemoteDataStore = EvmTokenDetailsRemoteDataStoreImpl(
        unifrontApiV2 = scope.get<UnifrontApiV2>(),
    )
}
