/*
 * Builds a CosmosDelegationsViewModel around the StakingService from the Koin scope. Because
 * invoke ignores params, callers cannot pass per-screen values through this factory.
 */
package app.di

import staking.StakingService
import staking.presentation.CosmosDelegationsViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object CosmosDelegationsViewModelFactory : Function2<Scope, ParametersHolder, CosmosDelegationsViewModel> {
	public override fun invoke(scope: Scope, params: ParametersHolder): CosmosDelegationsViewModel {
		val stakingService: StakingService = scope.get(StakingService::class, null, null)
		return CosmosDelegationsViewModel(stakingService)
	}
}
