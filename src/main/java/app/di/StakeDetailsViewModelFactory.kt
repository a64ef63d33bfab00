/*
 * Builds a StakeDetailsViewModel from three scope bindings: StakingService, EventTracker and
 * ChainRegistry. They are fetched in exactly the constructor's parameter order.
 */
package app.di

import app.chain.ChainRegistry
import app.events.EventTracker
import cc.StakeDetailsViewModel
import staking.StakingService
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object StakeDetailsViewModelFactory : Function2<Scope, ParametersHolder, StakeDetailsViewModel> {
	public override fun invoke(scope: Scope, params: ParametersHolder): StakeDetailsViewModel {
		// The lookups run top to bottom. If any binding is missing, Koin throws and the later
		// lookups never run.
		val stakingService: StakingService = scope.get(StakingService::class, null, null)
		val eventTracker: EventTracker = scope.get(EventTracker::class, null, null)
		val chainRegistry: ChainRegistry = scope.get(ChainRegistry::class, null, null)
		return StakeDetailsViewModel(stakingService, eventTracker, chainRegistry)
	}
}
