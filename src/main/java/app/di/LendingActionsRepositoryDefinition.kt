package app.di

import protocols.lending.data.LendingActionsRepository
import org.koin.core.scope.Scope
import protocols.lending.data.LendingActionsRepositoryImpl
import org.koin.core.parameter.ParametersHolder

/**
 * Requests for LendingActionsRepository get a LendingActionsRepositoryImpl. Both of its dependencies are looked up
 * by the declared types of the constructor's parameters.
 */
internal object LendingActionsRepositoryDefinition :
    Function2<Scope, ParametersHolder, LendingActionsRepository> {
    override fun invoke(
        scope: Scope,
        parameters: ParametersHolder,
    ): LendingActionsRepository = LendingActionsRepositoryImpl(
        cacheDataStore = scope.get(),
        remoteDataStore = scope.get(),
    )
}
