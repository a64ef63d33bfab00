package app.di

import app.portfolio2.PortfolioDataSource
import assetselection.AssetSelectionViewModel

/**
 * Fetches one PortfolioDataSource by class and passes it unchanged to the new view model.
 */
internal object AssetSelectionViewModelFactory : Function2<tv.a_2, qv.a_2, AssetSelectionViewModel> {
	public override fun invoke(viewModel: tv.a_2, params: qv.a_2): AssetSelectionViewModel {
		val portfolioDataSource: PortfolioDataSource = viewModel.c(PortfolioDataSource::class, null, null)
		return AssetSelectionViewModel(portfolioDataSource)
	}
}
