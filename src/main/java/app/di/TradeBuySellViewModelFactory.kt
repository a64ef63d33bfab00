/*
 * Builds a TradeBuySellViewModel from the scope's EventTracker and TokenSwapApi, resolved in that
 * order to match the constructor. TradeViewModelFactory uses the same TokenSwapApi type on its
 * own.
 */
package app.di

import app.events.EventTracker
import app.swap.TokenSwapApi
import trade.buysell.TradeBuySellViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object TradeBuySellViewModelFactory : Function2<Scope, ParametersHolder, TradeBuySellViewModel> {
	public override fun invoke(scope: Scope, params: ParametersHolder): TradeBuySellViewModel {
		val eventTracker: EventTracker = scope.get(EventTracker::class, null, null)
		val tokenSwapApi: TokenSwapApi = scope.get(TokenSwapApi::class, null, null)
		return TradeBuySellViewModel(eventTracker, tokenSwapApi)
	}
}
