/*
 * Creates OddzMarketTradeViewModel from three dependencies resolved by type from the scope: use
 * case, frontier chain configuration and analytics. Parameters are ignored.
 */
package app.di

import app.velnemex.OddzMarketTradeViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

val OddzMarketTradeViewModelFactory = { scope: Scope, _: ParametersHolder ->
    OddzMarketTradeViewModel(
        useCase = scope.get(),
        frontierChainConfiguration = scope.get(),
        analytics = scope.get()
    )
}
