/*
 * Builds a new StakeOpportunitiesViewModel on each call from the StakingService and ChainRegistry
 * resolved by type. stakingModule binds StakingService as factory, so each view model gets its own
 * use case.
 */
package app.di

import app.chain.ChainRegistry
import org.koin.core.parameter.ParametersHolder
import staking.StakingService
import staking.presentation.StakeOpportunitiesViewModel
import org.koin.core.scope.Scope

internal object StakeOpportunitiesViewModelFactory : (Scope, ParametersHolder) -> StakeOpportunitiesViewModel {
    override fun invoke(scope: Scope, parameters: ParametersHolder): StakeOpportunitiesViewModel =
        StakeOpportunitiesViewModel(
            scope.get<StakingService>(),
            scope.get<ChainRegistry>(),
        )
}
