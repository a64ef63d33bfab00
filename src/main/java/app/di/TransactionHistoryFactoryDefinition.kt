package app.di

import app.trade.api.TradeApi
import org.koin.core.scope.Scope
import protocols.lending.data.LendingActionsRepositoryImpl

/**
 * Requests for TradeApi get a LendingActionsRepositoryImpl. Both of its dependencies are looked up
 * by the declared types of the constructor's parameters.
 */
internal object TransactionHistoryFactoryDefinition :
    Function2<Scope, qv.a_2, TradeApi> {
    override fun invoke(
        scope: Scope,
        parameters: qv.a_2,
    ): TradeApi = LendingActionsRepositoryImpl(
        walletRepository = scope.get(),
        lendingActionsRemoteDataStore = scope.get(),
    )
}
