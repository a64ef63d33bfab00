package app.di

import app.maker.MakerViewModel
import app.portfolio2.PortfolioDataSource

/**
 * Holds no state itself. The PortfolioDataSource comes from viewModel on each invoke.
 */
internal object MakerViewModelFactory : Function2<tv.a_2, qv.a_2, MakerViewModel> {
	public override fun invoke(viewModel: tv.a_2, params: qv.a_2): MakerViewModel {
		val portfolioDataSource: PortfolioDataSource = viewModel.c(PortfolioDataSource::class, null, null)
		return MakerViewModel(portfolioDataSource)
	}
}
