/*
 * Creates asset.viewmodel.AssetViewModel from the scope's PortfolioDataSource.
 * AssetSelectionViewModelFactory builds the same class under an import alias.
 */
package app.di

import app.portfolio2.PortfolioDataSource
import asset.viewmodel.AssetViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object AssetViewModelFactory : Function2<Scope, ParametersHolder, AssetViewModel> {
	public override fun invoke(scope: Scope, params: ParametersHolder): AssetViewModel {
		val portfolioDataSource: PortfolioDataSource = scope.get(PortfolioDataSource::class, null, null)
		return AssetViewModel(portfolioDataSource)
	}
}
