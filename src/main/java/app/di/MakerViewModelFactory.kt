package app.di

import app.maker.MakerViewModel
import app.portfolio2.PortfolioDataSource
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Holds no state itself. The PortfolioDataSource comes from the scope on each invoke.
 */
internal object MakerViewModelFactory : Function2<Scope, ParametersHolder, MakerViewModel> {
	public override fun invoke(scope: Scope, params: ParametersHolder): MakerViewModel {
		val portfolioDataSource: PortfolioDataSource = scope.get(PortfolioDataSource::class, null, null)
		return MakerViewModel(portfolioDataSource)
	}
}
