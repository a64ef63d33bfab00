package app.di

import homeviewmodel.HomeTabViewModel

/**
 * No dependencies are fetched, and a new HomeTabViewModel is built per invoke.
 */
internal object HomeTabViewModelFactory : Function2<tv.a_2, qv.a_2, HomeTabViewModel> {
	public override fun invoke(viewModel: tv.a_2, params: qv.a_2): HomeTabViewModel {
		return HomeTabViewModel()
	}
}
