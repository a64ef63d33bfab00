package app.di

import app.liquidity2.LiquidityPoolRepository
import ethereum.lending.PoolTokenPickerViewModel
import di.parameters.DefinitionParameters
import tv.Scope

/**
 * Each call resolves LiquidityPoolRepository and constructs a new picker view model; parameters
 * are ignored.
 */
internal object ViewModelFactoryOneDependencyB : (Scope, DefinitionParameters) -> PoolTokenPickerViewModel {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): PoolTokenPickerViewModel =
        PoolTokenPickerViewModel(
            scope.get<LiquidityPoolRepository>(),
        )
}
