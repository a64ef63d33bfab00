/*
 * Builds a LendingViewModel whose only dependency, assetRepository, is resolved from the scope by
 * the type the constructor parameter declares.
 */
package app.di

import lending.viewmodel.LendingViewModel
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder

internal object LendingViewModelDefinition :
    Function2<Scope, ParametersHolder, LendingViewModel> {
    override fun invoke(
        scope: Scope,
        parameters: ParametersHolder,
    ): LendingViewModel = LendingViewModel(
        assetRepository = scope.get(),
    )
}
