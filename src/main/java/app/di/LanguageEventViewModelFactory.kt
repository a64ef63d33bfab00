package app.di

import app.currencyselection.LanguageEventViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Needs nothing from viewModel, so every invoke returns a fresh instance.
 */
internal object LanguageEventViewModelFactory : Function2<Scope, ParametersHolder, LanguageEventViewModel> {
	public override fun invoke(viewModel: Scope, params: ParametersHolder): LanguageEventViewModel {
		return LanguageEventViewModel()
	}
}
