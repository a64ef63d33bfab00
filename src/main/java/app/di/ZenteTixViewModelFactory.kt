/*
 * Builds a new ZenteTixViewModel per call from the PoolDataSource and EventTracker resolved from
 * the scope by type; the parameters holder is not consulted.
 */
package app.di

import app.events.EventTracker
import app.liquidity2.PoolDataSource
import ethereum.lending.ZenteTixViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object ZenteTixViewModelFactory : (Scope, ParametersHolder) -> ZenteTixViewModel {
    override fun invoke(scope: Scope, parameters: ParametersHolder): ZenteTixViewModel =
        ZenteTixViewModel(
            scope.get<PoolDataSource>(),
            scope.get<EventTracker>(),
        )
}
