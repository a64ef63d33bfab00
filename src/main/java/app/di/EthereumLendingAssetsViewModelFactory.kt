/*
 * Creates an EthereumLendingAssetsViewModel backed by the PortfolioDataSource from the scope.
 */
package app.di

import app.portfolio2.PortfolioDataSource
import ethereum.lending.EthereumLendingAssetsViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object EthereumLendingAssetsViewModelFactory :
        Function2<Scope, ParametersHolder, EthereumLendingAssetsViewModel> {
	public override fun invoke(scope: Scope, params: ParametersHolder): EthereumLendingAssetsViewModel {
		// If the scope has no unqualified PortfolioDataSource binding, Koin throws here and no
		// view model is built.
		val portfolioDataSource: PortfolioDataSource = scope.get(PortfolioDataSource::class, null, null)
		return EthereumLendingAssetsViewModel(portfolioDataSource)
	}
}
