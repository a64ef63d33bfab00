package app.di

import app.events.EventTracker
import app.review.ReviewTransactionViewModel
import app.review.WalletTransactionService
import kotlinx.coroutines.CoroutineDispatcher
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Fetches three dependencies in constructor order: transaction service, IO dispatcher, tracker. The
 * dispatcher and tracker types match those of the claim rewards factory.
 */
internal object ReviewTransactionViewModelFactory : Function2<Scope, ParametersHolder, ReviewTransactionViewModel> {
	public override fun invoke(scope: Scope, params: ParametersHolder): ReviewTransactionViewModel {
		val walletTransactionService: WalletTransactionService = scope.get(WalletTransactionService::class, null, null)
		val ioDispatcher: CoroutineDispatcher = scope.get(CoroutineDispatcher::class, null, null)
		val eventTracker: EventTracker = scope.get(EventTracker::class, null, null)
		return ReviewTransactionViewModel(walletTransactionService, ioDispatcher, eventTracker)
	}
}
