/*
 * Koin definition building KavaDepositViewModel from two scope lookups, each resolved by the type
 * of its constructor position.
 */
package app.di

import kava.viewmodel.KavaDepositViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object KavaDepositViewModelDefinition : Function2<Scope, ParametersHolder, KavaDepositViewModel> {
    override fun invoke(scope: Scope, params: ParametersHolder): KavaDepositViewModel {
        return KavaDepositViewModel(scope.get(), scope.get())
    }
}
