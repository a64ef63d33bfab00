/*
 * Builds a HomeTabAssetsViewModel from the scope's ChainAssetSource and EventTracker, fetched in
 * the constructor's parameter order.
 */
package app.di

import app.events.EventTracker
import app.home.HomeTabAssetsViewModel
import assets.ChainAssetSource
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object HomeTabAssetsViewModelFactory : Function2<Scope, ParametersHolder, HomeTabAssetsViewModel> {
	public override fun invoke(scope: Scope, params: ParametersHolder): HomeTabAssetsViewModel {
		val chainAssetSource: ChainAssetSource = scope.get(ChainAssetSource::class, null, null)
		// The two dependencies have different types, so the compiler would reject a swapped
		// argument order in the call below.
		val eventTracker: EventTracker = scope.get(EventTracker::class, null, null)
		return HomeTabAssetsViewModel(chainAssetSource, eventTracker)
	}
}
