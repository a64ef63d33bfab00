package app.di

import app.portfolio2.PortfolioDataSource
import ethereum.lending.EthereumLendingAssetsViewModel

/**
 * Shares the PortfolioDataSource dependency with the asset, maker and asset selection factories,
 * and calls c for it on each invoke.
 */
internal object EthereumLendingAssetsViewModelFactory :
        Function2<tv.a_2, qv.a_2, EthereumLendingAssetsViewModel> {
	public override fun invoke(viewModel: tv.a_2, params: qv.a_2): EthereumLendingAssetsViewModel {
		val portfolioDataSource: PortfolioDataSource = viewModel.c(PortfolioDataSource::class, null, null)
		return EthereumLendingAssetsViewModel(portfolioDataSource)
	}
}
