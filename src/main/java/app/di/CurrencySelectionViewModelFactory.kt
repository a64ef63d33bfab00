package app.di

import app.currencyselection.CurrencySelectionViewModel

/**
 * Needs nothing from viewModel, so every invoke returns a fresh instance.
 */
internal object CurrencySelectionViewModelFactory : Function2<tv.a_2, qv.a_2, CurrencySelectionViewModel> {
	public override fun invoke(viewModel: tv.a_2, params: qv.a_2): CurrencySelectionViewModel {
		return CurrencySelectionViewModel()
	}
}
