package app.di

import app.trade.api.TradeApi
import org.koin.core.scope.Scope
import protocols.lending.data.LendingActionsRepositoryImpl
import org.koin.core.parameter.ParametersHolder

/**
 * Requests for TradeApi get a LendingActionsRepositoryImpl. Both of its dependencies are looked up
 * by the declared types of the constructor's parameters.
 */
internal object TransactionHistoryFactoryDefinition :
    Function2<Scope, ParametersHolder, TradeApi> {
    override fun invoke(
        scope: Scope,
        parameters: ParametersHolder,
    ): TradeApi = LendingActionsRepositoryImpl(
        cacheDataStore = scope.get(),
        remoteDataStore = scope.get(),
    )
}
