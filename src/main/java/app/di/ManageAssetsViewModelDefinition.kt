/*
 * Builds a ManageAssetsViewModel, supplying the scope's BalanceSource binding as its useCase. No
 * runtime parameters are read.
 */
package app.di

import app.assets.ManageAssetsViewModel
import app.portfolio2.BalanceSource
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder

internal object ManageAssetsViewModelDefinition :
    Function2<Scope, ParametersHolder, ManageAssetsViewModel> {
    /**
     * Each call resolves BalanceSource again, and whether instances are shared depends on how that
     * type is bound.
     */
    override fun invoke(
        scope: Scope,
        parameters: ParametersHolder,
    ): ManageAssetsViewModel = ManageAssetsViewModel(
        useCase = scope.get<BalanceSource>(),
    )
}
