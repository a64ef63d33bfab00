/*
 * Builds a WebViewViewModel from the scope's WalletSelector and EventTracker, resolved in
 * constructor order. No qualifier is given, so only the default binding of each type is used.
 */
package app.di

import app.events.EventTracker
import app.webview.WebViewViewModel
import wallet.selection.WalletSelector
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object WebViewViewModelFactory : Function2<Scope, ParametersHolder, WebViewViewModel> {
	public override fun invoke(scope: Scope, params: ParametersHolder): WebViewViewModel {
		val walletSelector: WalletSelector = scope.get(WalletSelector::class, null, null)
		val eventTracker: EventTracker = scope.get(EventTracker::class, null, null)
		return WebViewViewModel(walletSelector, eventTracker)
	}
}
