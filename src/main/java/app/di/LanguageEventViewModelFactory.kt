package app.di

import app.currencyselection.LanguageEventViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Needs nothing from the scope, so every invoke returns a fresh instance.
 */
internal object LanguageEventViewModelFactory : Function2<Scope, ParametersHolder, LanguageEventViewModel> {
	public override fun invoke(scope: Scope, params: ParametersHolder): LanguageEventViewModel {
		return LanguageEventViewModel()
	}
}
