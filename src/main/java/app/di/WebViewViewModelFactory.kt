package app.di

import app.events.EventTracker
import app.webview.WebViewViewModel
import wallet.selection.WalletSelector

/**
 * Fetches the wallet selector, then the event tracker, and passes them in that order.
 */
internal object WebViewViewModelFactory : Function2<tv.a_2, qv.a_2, WebViewViewModel> {
	public override fun invoke(viewModel: tv.a_2, params: qv.a_2): WebViewViewModel {
		val walletSelector: WalletSelector = viewModel.c(WalletSelector::class, null, null)
		val eventTracker: EventTracker = viewModel.c(EventTracker::class, null, null)
		return WebViewViewModel(walletSelector, eventTracker)
	}
}
