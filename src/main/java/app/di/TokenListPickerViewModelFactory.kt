/*
 * Creates a TokenListPickerViewModel whose only dependency, a TokenSource, is resolved from the
 * scope each time the factory is invoked.
 */
package app.di

import app.exchange.TokenListPickerViewModel
import app.swap2.TokenSource
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object TokenListPickerViewModelFactory : Function2<Scope, ParametersHolder, TokenListPickerViewModel> {
	public override fun invoke(scope: Scope, params: ParametersHolder): TokenListPickerViewModel {
		val tokenSource: TokenSource = scope.get(TokenSource::class, null, null)
		return TokenListPickerViewModel(tokenSource)
	}
}
