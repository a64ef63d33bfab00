/*
 * Builds a new PoolTokenPickerViewModel on each call from the LiquidityPoolRepository resolved by
 * type from the scope. The definition parameters are ignored.
 */
package app.di

import app.liquidity2.LiquidityPoolRepository
import ethereum.lending.PoolTokenPickerViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object PoolTokenPickerViewModelFactory : (Scope, ParametersHolder) -> PoolTokenPickerViewModel {
    override fun invoke(scope: Scope, parameters: ParametersHolder): PoolTokenPickerViewModel =
        PoolTokenPickerViewModel(
            scope.get<LiquidityPoolRepository>(),
        )
}
