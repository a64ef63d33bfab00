package app.di

import app.events.EventTracker
import app.review.ReviewTransactionViewModel
import app.review.WalletTransactionService
import repository.AppRepository

/**
 * Fetches three dependencies in constructor order: transaction service, repository, tracker. The
 * repository and tracker types match those of the claim rewards factory.
 */
internal object ReviewTransactionViewModelFactory : Function2<tv.a_2, qv.a_2, ReviewTransactionViewModel> {
	public override fun invoke(viewModel: tv.a_2, params: qv.a_2): ReviewTransactionViewModel {
		val walletTransactionService: WalletTransactionService = viewModel.c(WalletTransactionService::class, null, null)
		val appRepository: AppRepository = viewModel.c(AppRepository::class, null, null)
		val eventTracker: EventTracker = viewModel.c(EventTracker::class, null, null)
		return ReviewTransactionViewModel(walletTransactionService, appRepository, eventTracker)
	}
}
