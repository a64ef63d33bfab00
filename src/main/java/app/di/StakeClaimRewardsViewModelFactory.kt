package app.di

import app.events.EventTracker
import kotlinx.coroutines.CoroutineDispatcher
import staking.StakingService
import staking.presentation.StakeClaimRewardsViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Stateless object shared by every call. It fetches three dependencies by class and passes them in
 * constructor order: service, IO dispatcher, tracker.
 */
internal object StakeClaimRewardsViewModelFactory : Function2<Scope, ParametersHolder, StakeClaimRewardsViewModel> {
	public override fun invoke(scope: Scope, params: ParametersHolder): StakeClaimRewardsViewModel {
		val stakingService: StakingService = scope.get(StakingService::class, null, null)
		val ioDispatcher: CoroutineDispatcher = scope.get(CoroutineDispatcher::class, null, null)
		val eventTracker: EventTracker = scope.get(EventTracker::class, null, null)
		return StakeClaimRewardsViewModel(stakingService, ioDispatcher, eventTracker)
	}
}
