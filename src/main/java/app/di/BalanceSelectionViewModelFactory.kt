package app.di

import app.assets.BalanceSelectionViewModel

/**
 * Depends on nothing from viewModel, so each invoke builds a new instance.
 */
internal object BalanceSelectionViewModelFactory : Function2<tv.a_2, qv.a_2, BalanceSelectionViewModel> {
	public override fun invoke(viewModel: tv.a_2, params: qv.a_2): BalanceSelectionViewModel {
		return BalanceSelectionViewModel()
	}
}
