/*
 * Builds a new StakeAssetViewModel on each call from the StakingService and EventTracker resolved
 * by type from the scope. The definition parameters are never consulted.
 */
package app.di

import app.events.EventTracker
import staking.StakingService
import staking.presentation.StakeAssetViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object StakeAssetViewModelFactory : (Scope, ParametersHolder) -> StakeAssetViewModel {
    override fun invoke(scope: Scope, parameters: ParametersHolder): StakeAssetViewModel =
        StakeAssetViewModel(
            scope.get<StakingService>(),
            scope.get<EventTracker>(),
        )
}
