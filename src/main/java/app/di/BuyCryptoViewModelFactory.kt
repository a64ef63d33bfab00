/*
 * Builds the buy-crypto view model over the portfolio data source. homeModule registers this
 * factory.
 */
package app.di

import app.home.BuyCryptoViewModel
import app.portfolio2.PortfolioDataSource
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object BuyCryptoViewModelFactory : (Scope, ParametersHolder) -> BuyCryptoViewModel {
    /**
     * The parameters are never read.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): BuyCryptoViewModel =
        BuyCryptoViewModel(
            scope.get<PortfolioDataSource>(),
        )
}
