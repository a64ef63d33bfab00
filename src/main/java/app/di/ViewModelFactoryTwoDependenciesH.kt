package app.di

import app.chain.ChainRegistry
import app.portfolio2.PortfolioDataSource
import app.swap.ui.SwapViewModel
import di.parameters.DefinitionParameters
import tv.Scope

/**
 * Portfolio source first, registry second, per the constructor; nothing comes from the definition
 * parameters.
 */
internal object ViewModelFactoryTwoDependenciesH : (Scope, DefinitionParameters) -> SwapViewModel {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): SwapViewModel =
        SwapViewModel(
            scope.get<PortfolioDataSource>(),
            scope.get<ChainRegistry>(),
        )
}
