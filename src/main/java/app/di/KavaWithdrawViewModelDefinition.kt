/*
 * Koin definition creating KavaWithdrawViewModel; its two constructor arguments are resolved from
 * the scope in order, each by the parameter's type.
 */
package app.di

import kava.viewmodel.KavaWithdrawViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object KavaWithdrawViewModelDefinition : Function2<Scope, ParametersHolder, KavaWithdrawViewModel> {
    override fun invoke(scope: Scope, params: ParametersHolder): KavaWithdrawViewModel {
        return KavaWithdrawViewModel(scope.get(), scope.get())
    }
}
