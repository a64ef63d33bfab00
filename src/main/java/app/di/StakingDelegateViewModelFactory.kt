/*
 * Builds a new StakingDelegateViewModel on each call from the StakingService and EventTracker
 * resolved by type, in that argument order. The parameters holder is never read.
 */
package app.di

import app.events.EventTracker
import org.koin.core.parameter.ParametersHolder
import staking.StakingService
import staking.presentation.StakingDelegateViewModel
import org.koin.core.scope.Scope

internal object StakingDelegateViewModelFactory : (Scope, ParametersHolder) -> StakingDelegateViewModel {
    override fun invoke(scope: Scope, parameters: ParametersHolder): StakingDelegateViewModel =
        StakingDelegateViewModel(
            scope.get<StakingService>(),
            scope.get<EventTracker>(),
        )
}
