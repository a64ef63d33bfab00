/*
 * Builds asset.viewmodel.AssetViewModel, aliased here as AssetSelectionViewModel, with the
 * PortfolioDataSource taken from the scope. It constructs the same class as AssetViewModelFactory,
 * in the same way.
 */
package app.di

import app.portfolio2.PortfolioDataSource
import asset.viewmodel.AssetViewModel as AssetSelectionViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object AssetSelectionViewModelFactory : Function2<Scope, ParametersHolder, AssetSelectionViewModel> {
	public override fun invoke(scope: Scope, params: ParametersHolder): AssetSelectionViewModel {
		val portfolioDataSource: PortfolioDataSource = scope.get(PortfolioDataSource::class, null, null)
		return AssetSelectionViewModel(portfolioDataSource)
	}
}
