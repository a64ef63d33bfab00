package app.di

import app.chain.ChainRegistry
import app.events.EventTracker
import cc.StakeDetailsViewModel
import staking.StakingService
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Unlike the redelegation factory, the tracker comes before the chain registry here, and the
 * constructor call follows that order.
 */
internal object StakeDetailsViewModelFactory : Function2<Scope, ParametersHolder, StakeDetailsViewModel> {
	public override fun invoke(viewModel: Scope, params: ParametersHolder): StakeDetailsViewModel {
		val stakingService: StakingService = viewModel.get(StakingService::class, null, null)
		val eventTracker: EventTracker = viewModel.get(EventTracker::class, null, null)
		val chainRegistry: ChainRegistry = viewModel.get(ChainRegistry::class, null, null)
		return StakeDetailsViewModel(stakingService, eventTracker, chainRegistry)
	}
}
