package app.di

import app.portfolio2.PortfolioDataSource
import asset.viewmodel.AssetViewModel

/**
 * Same wiring as the maker factory: one PortfolioDataSource and nothing else.
 */
internal object AssetViewModelFactory : Function2<tv.a_2, qv.a_2, AssetViewModel> {
	public override fun invoke(viewModel: tv.a_2, params: qv.a_2): AssetViewModel {
		val portfolioDataSource: PortfolioDataSource = viewModel.c(PortfolioDataSource::class, null, null)
		return AssetViewModel(portfolioDataSource)
	}
}
