package app.di

import app.events.EventTracker
import repository.AppRepository
import staking.StakingService
import staking.presentation.StakeClaimRewardsViewModel

/**
 * Stateless object shared by every call. It fetches three dependencies by class and passes them in
 * constructor order: service, repository, tracker.
 */
internal object StakeClaimRewardsViewModelFactory : Function2<tv.a_2, qv.a_2, StakeClaimRewardsViewModel> {
	public override fun invoke(viewModel: tv.a_2, params: qv.a_2): StakeClaimRewardsViewModel {
		val stakingService: StakingService = viewModel.c(StakingService::class, null, null)
		val appRepository: AppRepository = viewModel.c(AppRepository::class, null, null)
		val eventTracker: EventTracker = viewModel.c(EventTracker::class, null, null)
		return StakeClaimRewardsViewModel(stakingService, appRepository, eventTracker)
	}
}
