/*
 * Builds a StakeRedelegationViewModel from StakingService, ChainRegistry and EventTracker taken
 * from the scope.
 */
package app.di

import app.chain.ChainRegistry
import app.events.EventTracker
import staking.StakingService
import staking.presentation.StakeRedelegationViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object StakeRedelegationViewModelFactory : Function2<Scope, ParametersHolder, StakeRedelegationViewModel> {
	public override fun invoke(scope: Scope, params: ParametersHolder): StakeRedelegationViewModel {
		val stakingService: StakingService = scope.get(StakingService::class, null, null)
		// Here ChainRegistry is fetched before EventTracker, the reverse of
		// StakeDetailsViewModelFactory, because this constructor lists its parameters in that
		// order.
		val chainRegistry: ChainRegistry = scope.get(ChainRegistry::class, null, null)
		val eventTracker: EventTracker = scope.get(EventTracker::class, null, null)
		return StakeRedelegationViewModel(stakingService, chainRegistry, eventTracker)
	}
}
