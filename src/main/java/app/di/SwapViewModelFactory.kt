/*
 * Builds a new BuyCryptoViewModel, imported here as SwapViewModel, on each call from the
 * PortfolioDataSource and ChainRegistry resolved by type, in that order.
 */
package app.di

import app.chain.ChainRegistry
import app.portfolio2.PortfolioDataSource
import app.swap.ui.BuyCryptoViewModel as SwapViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object SwapViewModelFactory : (Scope, ParametersHolder) -> SwapViewModel {
    override fun invoke(scope: Scope, parameters: ParametersHolder): SwapViewModel =
        SwapViewModel(
            scope.get<PortfolioDataSource>(),
            scope.get<ChainRegistry>(),
        )
}
