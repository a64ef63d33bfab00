package app.di

import app.events.EventTracker
import staking.StakingService
import staking.presentation.StakeUnboundViewModel

/**
 * Takes the staking service and the tracker, but unlike the details factory, no chain registry.
 */
internal object StakeUnboundViewModelFactory : Function2<tv.a_2, qv.a_2, StakeUnboundViewModel> {
	public override fun invoke(viewModel: tv.a_2, params: qv.a_2): StakeUnboundViewModel {
		val stakingService: StakingService = viewModel.c(StakingService::class, null, null)
		val eventTracker: EventTracker = viewModel.c(EventTracker::class, null, null)
		return StakeUnboundViewModel(stakingService, eventTracker)
	}
}
