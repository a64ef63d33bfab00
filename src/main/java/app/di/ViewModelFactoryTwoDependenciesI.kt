package app.di

import app.chain.ChainRegistry
import di.parameters.DefinitionParameters
import staking.StakingService
import staking.presentation.StakeOpportunitiesViewModel
import tv.Scope

/**
 * StakingService precedes ChainRegistry as the constructor expects; each call returns a new
 * instance, ignoring parameters.
 */
internal object ViewModelFactoryTwoDependenciesI : (Scope, DefinitionParameters) -> StakeOpportunitiesViewModel {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): StakeOpportunitiesViewModel =
        StakeOpportunitiesViewModel(
            scope.get<StakingService>(),
            scope.get<ChainRegistry>(),
        )
}
