/*
 * Binds ChainDataRepository to EvmTokenDetailsRepositoryImpl. It wires in the remote and cache
 * stores, the EVM use case and two mappers.
 */
package app.di

import app.price.EvmTokenDetailsRepositoryImpl
import priceui.ChainDataRepository
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder

internal object EvmTokenDetailsRepositoryDefinition :
    Function2<Scope, ParametersHolder, ChainDataRepository> {
    /**
     * Resolves each dependency by the declared type of its constructor parameter, so changing a
     * parameter's type changes what Koin looks up.
     */
    override fun invoke(
        scope: Scope,
        parameters: ParametersHolder,
    ): ChainDataRepository = EvmTokenDetailsRepositoryImpl(
        remoteDataStore = scope.get(),
        cacheDataStore = scope.get(),
        evmUseCase = scope.get(),
        userTokenDataMapper = scope.get(),
        evmTokenDetailsDataMapper = scope.get(),
    )
}
