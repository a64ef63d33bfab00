package app.di

import app.chain.ChainRegistry
import app.events.EventTracker
import staking.StakingService
import staking.presentation.StakeRedelegationViewModel

/**
 * Fetches the chain registry before the tracker, unlike the details factory. The constructor
 * receives service, registry and tracker in that order.
 */
internal object StakeRedelegationViewModelFactory : Function2<tv.a_2, qv.a_2, StakeRedelegationViewModel> {
	public override fun invoke(viewModel: tv.a_2, params: qv.a_2): StakeRedelegationViewModel {
		val stakingService: StakingService = viewModel.c(StakingService::class, null, null)
		val chainRegistry: ChainRegistry = viewModel.c(ChainRegistry::class, null, null)
		val eventTracker: EventTracker = viewModel.c(EventTracker::class, null, null)
		return StakeRedelegationViewModel(stakingService, chainRegistry, eventTracker)
	}
}
