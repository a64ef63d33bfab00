package app.di

import app.home.InAppNotificationViewModel
import assets.WalletActions
import repository.AppRepository

/**
 * Fetches WalletActions, then AppRepository, and passes them in that order to the constructor. No
 * tracker is involved.
 */
internal object InAppNotificationViewModelFactory : Function2<tv.a_2, qv.a_2, InAppNotificationViewModel> {
	public override fun invoke(viewModel: tv.a_2, params: qv.a_2): InAppNotificationViewModel {
		val walletActions: WalletActions = viewModel.c(WalletActions::class, null, null)
		val appRepository: AppRepository = viewModel.c(AppRepository::class, null, null)
		return InAppNotificationViewModel(walletActions, appRepository)
	}
}
