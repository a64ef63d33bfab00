/*
 * Builds a SendCacheDataStoreImpl over the recentlySentAddressDao from the scope. The cast makes
 * Koin bind it under SendCacheDataStore rather than the implementation type.
 */
package app.di

import app.exchange.token.SendCacheDataStore
import app.exchange.token.SendCacheDataStoreImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal val SendCacheDataStoreFactory = { scope: Scope, _: ParametersHolder ->
    SendCacheDataStoreImpl(
        recentlySentAddressDao = scope.get()
    ) as SendCacheDataStore
}
