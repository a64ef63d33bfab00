package app.di

import app.events.EventTracker
import di.parameters.DefinitionParameters
import staking.StakingService
import staking.presentation.StakingDelegateViewModel
import tv.Scope

/**
 * Service then tracker, in constructor order; every call builds a fresh instance without reading
 * parameters.
 */
internal object ViewModelFactoryTwoDependenciesJ : (Scope, DefinitionParameters) -> StakingDelegateViewModel {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): StakingDelegateViewModel =
        StakingDelegateViewModel(
            scope.get<StakingService>(),
            scope.get<EventTracker>(),
        )
}
