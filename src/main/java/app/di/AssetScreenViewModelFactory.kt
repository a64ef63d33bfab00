/*
 * Builds asset.ui.AssetViewModel, imported here under the alias AssetScreenViewModel, from the
 * scope's PortfolioDataSource.
 */
package app.di

import app.portfolio2.PortfolioDataSource
import asset.ui.AssetViewModel as AssetScreenViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object AssetScreenViewModelFactory : Function2<Scope, ParametersHolder, AssetScreenViewModel> {
	public override fun invoke(scope: Scope, params: ParametersHolder): AssetScreenViewModel {
		// This lookup runs on every invoke, so each new view model gets whatever instance the
		// scope holds at that moment.
		val portfolioDataSource: PortfolioDataSource = scope.get(PortfolioDataSource::class, null, null)
		return AssetScreenViewModel(portfolioDataSource)
	}
}
