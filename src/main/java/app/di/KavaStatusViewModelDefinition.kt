/*
 * Koin definition creating KavaStatusViewModel with a single constructor dependency resolved from
 * the scope by its declared type.
 */
package app.di

import kava.viewmodel.KavaStatusViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object KavaStatusViewModelDefinition : Function2<Scope, ParametersHolder, KavaStatusViewModel> {
    override fun invoke(scope: Scope, params: ParametersHolder): KavaStatusViewModel {
        return KavaStatusViewModel(scope.get())
    }
}
