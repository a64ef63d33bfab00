/*
 * Koin definition creating PinViewModel with one scope-resolved dependency matched by the
 * constructor parameter's type.
 */
package app.di

import app.pin.PinViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object PinViewModelDefinition : Function2<Scope, ParametersHolder, PinViewModel> {
    override fun invoke(scope: Scope, params: ParametersHolder): PinViewModel {
        return PinViewModel(scope.get())
    }
}
