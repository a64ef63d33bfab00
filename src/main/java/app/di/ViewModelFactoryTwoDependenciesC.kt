package app.di

import app.events.EventTracker
import app.liquidity2.PoolDataSource
import ethereum.lending.ZenteTixViewModel
import di.parameters.DefinitionParameters
import tv.Scope

/**
 * New instance per call from PoolDataSource and EventTracker; the definition parameters are left
 * unread.
 */
internal object ViewModelFactoryTwoDependenciesC : (Scope, DefinitionParameters) -> ZenteTixViewModel {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): ZenteTixViewModel =
        ZenteTixViewModel(
            scope.get<PoolDataSource>(),
            scope.get<EventTracker>(),
        )
}
