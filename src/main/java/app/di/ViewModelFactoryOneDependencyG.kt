package app.di

import app.home.BuyCryptoViewModel
import app.portfolio2.PortfolioDataSource
import di.parameters.DefinitionParameters
import tv.Scope

/**
 * Pulls PortfolioDataSource from scope for each new BuyCryptoViewModel; parameters are never used.
 */
internal object ViewModelFactoryOneDependencyG : (Scope, DefinitionParameters) -> BuyCryptoViewModel {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): BuyCryptoViewModel =
        BuyCryptoViewModel(
            scope.get<PortfolioDataSource>(),
        )
}
