/*
 * Creates a StakeUnboundViewModel from the scope's StakingService and EventTracker, passed in that
 * order. The other staking factories registered in viewModelModule resolve the same two types.
 */
package app.di

import app.events.EventTracker
import staking.StakingService
import staking.presentation.StakeUnboundViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object StakeUnboundViewModelFactory : Function2<Scope, ParametersHolder, StakeUnboundViewModel> {
	public override fun invoke(scope: Scope, params: ParametersHolder): StakeUnboundViewModel {
		val stakingService: StakingService = scope.get(StakingService::class, null, null)
		val eventTracker: EventTracker = scope.get(EventTracker::class, null, null)
		return StakeUnboundViewModel(stakingService, eventTracker)
	}
}
