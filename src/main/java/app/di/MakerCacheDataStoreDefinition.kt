package app.di

import kotlin.jvm.functions.Function2
import maker.data.MakerCacheDataStore
import maker.data.MakerCacheDataStoreImpl
import di.parameters.DefinitionParameters
import org.koin.core.scope.Scope

internal object MakerCacheDataStoreDefinition : Function2<Scope, DefinitionParameters, MakerCacheDataStore> {
    override fun invoke(scope: Scope, params: DefinitionParameters): MakerCacheDataStore {
        // Backed by the scoped ethereumProtocolDao, and creation fails if no matching definition
        // is registered.
        return MakerCacheDataStoreImpl(
            ethereumProtocolDao = scope.get()
        )
    }
}
