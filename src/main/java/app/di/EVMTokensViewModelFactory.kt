package app.di

import app.assets.EVMTokensViewModel
import app.events.EventTracker
import app.portfolio2.BalanceSource

/**
 * Uses BalanceSource instead of PortfolioDataSource, plus the event tracker, passed in that order.
 */
internal object EVMTokensViewModelFactory : Function2<tv.a_2, qv.a_2, EVMTokensViewModel> {
	public override fun invoke(viewModel: tv.a_2, params: qv.a_2): EVMTokensViewModel {
		val balanceSource: BalanceSource = viewModel.c(BalanceSource::class, null, null)
		val eventTracker: EventTracker = viewModel.c(EventTracker::class, null, null)
		return EVMTokensViewModel(balanceSource, eventTracker)
	}
}
