package app.di

import app.events.EventTracker
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import viewmodel.WalletConnectViewModel
import walletconnect2.WalletConnectRepository

/**
 * The v1 session view model: the WalletConnect repository and the event tracker, fetched by class.
 */
internal object WalletConnectViewModelFactory : Function2<Scope, ParametersHolder, WalletConnectViewModel> {
	override fun invoke(scope: Scope, params: ParametersHolder): WalletConnectViewModel {
		val repository: WalletConnectRepository = scope.get(WalletConnectRepository::class, null, null)
		val analytics: EventTracker = scope.get(EventTracker::class, null, null)
		return WalletConnectViewModel(repository, analytics)
	}
}
