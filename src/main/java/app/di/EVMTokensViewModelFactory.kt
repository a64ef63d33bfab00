/*
 * Builds an EVMTokensViewModel from two scope bindings, BalanceSource and EventTracker. They are
 * resolved in that order and passed to the constructor in the same positional order.
 */
package app.di

import app.assets.EVMTokensViewModel
import app.events.EventTracker
import app.portfolio2.BalanceSource
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object EVMTokensViewModelFactory : Function2<Scope, ParametersHolder, EVMTokensViewModel> {
	public override fun invoke(scope: Scope, params: ParametersHolder): EVMTokensViewModel {
		val balanceSource: BalanceSource = scope.get(BalanceSource::class, null, null)
		val eventTracker: EventTracker = scope.get(EventTracker::class, null, null)
		return EVMTokensViewModel(balanceSource, eventTracker)
	}
}
