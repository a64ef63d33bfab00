package app.di

import app.home.InAppNotificationViewModel
import assets.WalletActions
import kotlinx.coroutines.CoroutineDispatcher
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Fetches WalletActions, then the IO dispatcher, and passes them in that order to the constructor. No
 * tracker is involved.
 */
internal object InAppNotificationViewModelFactory : Function2<Scope, ParametersHolder, InAppNotificationViewModel> {
	public override fun invoke(scope: Scope, params: ParametersHolder): InAppNotificationViewModel {
		val walletActions: WalletActions = scope.get(WalletActions::class, null, null)
		val ioDispatcher: CoroutineDispatcher = scope.get(CoroutineDispatcher::class, null, null)
		return InAppNotificationViewModel(walletActions, ioDispatcher)
	}
}
