/*
 * Koin definition creating LendingDepositViewModel from two scope-resolved dependencies, each
 * chosen by the type of its constructor parameter.
 */
package app.di

import app.earn2.LendingDepositViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object LendingDepositViewModelDefinition : Function2<Scope, ParametersHolder, LendingDepositViewModel> {
    override fun invoke(scope: Scope, params: ParametersHolder): LendingDepositViewModel {
        return LendingDepositViewModel(scope.get(), scope.get())
    }
}
