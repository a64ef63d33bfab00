/*
 * Builds a SendRepositoryImpl from three dependencies resolved by type. The cast fixes the
 * inferred type, so repositoryModule binds it as SendRepository rather than the implementation
 * class.
 */
package app.di

import app.exchange.token.SendRepository
import app.exchange.token.SendRepositoryImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal val SendRepositoryFactory = { scope: Scope, _: ParametersHolder ->
    SendRepositoryImpl(
        sendCacheDataStore = scope.get(),
        exchangeCacheDataStore = scope.get(),
        tokenListPickerRepository = scope.get()
    ) as SendRepository
}
