package app.di

import kotlin.jvm.functions.Function2
import maker.data.MakerRemoteDataStore
import maker.data.MakerRemoteDataStoreImpl
import di.parameters.DefinitionParameters
import org.koin.core.scope.Scope

/**
 * Exposed through the MakerRemoteDataStore interface, and the implementation takes one dependency
 * from the scope.
 */
internal object MakerRemoteDataStoreDefinition : Function2<Scope, DefinitionParameters, MakerRemoteDataStore> {
    override fun invoke(scope: Scope, params: DefinitionParameters): MakerRemoteDataStore {
        return MakerRemoteDataStoreImpl(scope.get())
    }
}
