package app.di

import kotlin.jvm.functions.Function2
import di.parameters.DefinitionParameters
import org.koin.core.scope.Scope
import protocols.lending.data.LendingActionsRemoteDataStore
import protocols.lending.data.LendingActionsRemoteDataStoreImpl

/**
 * Exposes the implementation as LendingActionsRemoteDataStore, and its single constructor
 * dependency is resolved from the scope by type.
 */
internal object LendingActionsRemoteDataStoreDefinition : Function2<Scope, DefinitionParameters, LendingActionsRemoteDataStore> {
    override fun invoke(scope: Scope, params: DefinitionParameters): LendingActionsRemoteDataStore {
        return LendingActionsRemoteDataStoreImpl(scope.get())
    }
}
