/*
 * Koin definition answering LendingActionsRemoteDataStore requests with
 * LendingActionsRemoteDataStoreImpl, whose one dependency the scope supplies by type; only the
 * interface type is bound here.
 */
package app.di

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import protocols.lending.data.LendingActionsRemoteDataStore
import protocols.lending.data.LendingActionsRemoteDataStoreImpl

internal object LendingActionsRemoteDataStoreDefinition : Function2<Scope, ParametersHolder, LendingActionsRemoteDataStore> {
    override fun invoke(scope: Scope, params: ParametersHolder): LendingActionsRemoteDataStore {
        return LendingActionsRemoteDataStoreImpl(scope.get())
    }
}
