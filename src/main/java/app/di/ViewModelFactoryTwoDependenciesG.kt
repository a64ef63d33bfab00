package app.di

import app.events.EventTracker
import staking.StakingService
import staking.presentation.StakeAssetViewModel
import di.parameters.DefinitionParameters
import tv.Scope

/**
 * Builds a new StakeAssetViewModel each call from StakingService and EventTracker; parameters are
 * ignored.
 */
internal object ViewModelFactoryTwoDependenciesG : (Scope, DefinitionParameters) -> StakeAssetViewModel {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): StakeAssetViewModel =
        StakeAssetViewModel(
            scope.get<StakingService>(),
            scope.get<EventTracker>(),
        )
}
