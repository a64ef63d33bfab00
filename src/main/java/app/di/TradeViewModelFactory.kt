/*
 * Builds a TradeViewModel whose sole dependency, the TokenSwapApi, is looked up by class in the
 * scope on each invoke.
 */
package app.di

import app.swap.TokenSwapApi
import trade.buysell.TradeViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object TradeViewModelFactory : Function2<Scope, ParametersHolder, TradeViewModel> {
	public override fun invoke(scope: Scope, params: ParametersHolder): TradeViewModel {
		val tokenSwapApi: TokenSwapApi = scope.get(TokenSwapApi::class, null, null)
		return TradeViewModel(tokenSwapApi)
	}
}
