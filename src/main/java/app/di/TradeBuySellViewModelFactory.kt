package app.di

import app.events.EventTracker
import app.swap.TokenSwapApi
import trade.buysell.TradeBuySellViewModel

/**
 * The tracker is fetched first and passed first here, unlike most factories in this package.
 */
internal object TradeBuySellViewModelFactory : Function2<tv.a_2, qv.a_2, TradeBuySellViewModel> {
	public override fun invoke(viewModel: tv.a_2, params: qv.a_2): TradeBuySellViewModel {
		val eventTracker: EventTracker = viewModel.c(EventTracker::class, null, null)
		val tokenSwapApi: TokenSwapApi = viewModel.c(TokenSwapApi::class, null, null)
		return TradeBuySellViewModel(eventTracker, tokenSwapApi)
	}
}
