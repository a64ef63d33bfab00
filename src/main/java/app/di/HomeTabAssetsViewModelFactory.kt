package app.di

import app.events.EventTracker
import app.home.HomeTabAssetsViewModel
import assets.ChainAssetSource

/**
 * Fetches the chain asset source and the tracker, and passes the source first as the constructor
 * call expects.
 */
internal object HomeTabAssetsViewModelFactory : Function2<tv.a_2, qv.a_2, HomeTabAssetsViewModel> {
	public override fun invoke(viewModel: tv.a_2, params: qv.a_2): HomeTabAssetsViewModel {
		val chainAssetSource: ChainAssetSource = viewModel.c(ChainAssetSource::class, null, null)
		val eventTracker: EventTracker = viewModel.c(EventTracker::class, null, null)
		return HomeTabAssetsViewModel(chainAssetSource, eventTracker)
	}
}
