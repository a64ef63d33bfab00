package app.di

import app.chain.ChainRegistry
import app.events.EventTracker
import cc.StakeDetailsViewModel
import staking.StakingService

/**
 * Unlike the redelegation factory, the tracker comes before the chain registry here, and the
 * constructor call follows that order.
 */
internal object StakeDetailsViewModelFactory : Function2<tv.a_2, qv.a_2, StakeDetailsViewModel> {
	public override fun invoke(viewModel: tv.a_2, params: qv.a_2): StakeDetailsViewModel {
		val stakingService: StakingService = viewModel.c(StakingService::class, null, null)
		val eventTracker: EventTracker = viewModel.c(EventTracker::class, null, null)
		val chainRegistry: ChainRegistry = viewModel.c(ChainRegistry::class, null, null)
		return StakeDetailsViewModel(stakingService, eventTracker, chainRegistry)
	}
}
