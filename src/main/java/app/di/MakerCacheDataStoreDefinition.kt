/*
 * Koin definition binding MakerCacheDataStore to MakerActionsCacheDataStoreImpl, whose
 * ethereumProtocolDao argument is fetched from the scope by its declared type.
 */
package app.di

import maker.data.MakerCacheDataStore
import maker.data.MakerActionsCacheDataStoreImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object MakerCacheDataStoreDefinition : Function2<Scope, ParametersHolder, MakerCacheDataStore> {
    override fun invoke(scope: Scope, params: ParametersHolder): MakerCacheDataStore {
        return MakerActionsCacheDataStoreImpl(
            ethereumProtocolDao = scope.get()
        )
    }
}
