package app.di

import staking.StakingService
import staking.presentation.CosmosDelegationsViewModel

/**
 * Only the staking service is fetched, and no event tracker reaches this view model.
 */
internal object CosmosDelegationsViewModelFactory : Function2<tv.a_2, qv.a_2, CosmosDelegationsViewModel> {
	public override fun invoke(viewModel: tv.a_2, params: qv.a_2): CosmosDelegationsViewModel {
		val stakingService: StakingService = viewModel.c(StakingService::class, null, null)
		return CosmosDelegationsViewModel(stakingService)
	}
}
