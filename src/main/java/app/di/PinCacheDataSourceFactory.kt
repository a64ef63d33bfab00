package app.di

import security.pin.PinCacheDataSource
import security.pin.PinCacheDataSourceImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * PinCacheDataSourceImpl is bound as PinCacheDataSource; the hasher and preferences helper resolve by
 * type.
 */
internal val PinCacheDataSourceFactory = { scope: Scope, _: ParametersHolder ->
    PinCacheDataSourceImpl(
        cryptoProvider = scope.get(),
        preferencesHelper = scope.get()
    ) as PinCacheDataSource
}
