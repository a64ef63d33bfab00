package app.di

import app.portfolio2.PortfolioDataSource
import asset.ui.AssetScreenViewModel

/**
 * Same single PortfolioDataSource dependency as AssetViewModelFactory, but it builds the separate
 * AssetScreenViewModel.
 */
internal object AssetScreenViewModelFactory : Function2<tv.a_2, qv.a_2, AssetScreenViewModel> {
	public override fun invoke(viewModel: tv.a_2, params: qv.a_2): AssetScreenViewModel {
		val portfolioDataSource: PortfolioDataSource = viewModel.c(PortfolioDataSource::class, null, null)
		return AssetScreenViewModel(portfolioDataSource)
	}
}
