package app.di

import app.swap.TokenSwapApi
import trade.buysell.TradeViewModel

/**
 * Needs only TokenSwapApi. The buy/sell factory adds an event tracker.
 */
internal object TradeViewModelFactory : Function2<tv.a_2, qv.a_2, TradeViewModel> {
	public override fun invoke(viewModel: tv.a_2, params: qv.a_2): TradeViewModel {
		val tokenSwapApi: TokenSwapApi = viewModel.c(TokenSwapApi::class, null, null)
		return TradeViewModel(tokenSwapApi)
	}
}
