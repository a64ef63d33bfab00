/*
 * Koin definition building EarnViewModel from one scope-resolved dependency, chosen by the type of
 * the view model's constructor parameter.
 */
package app.di

import app.earn2.EarnViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object EarnViewModelDefinition : Function2<Scope, ParametersHolder, EarnViewModel> {
    override fun invoke(scope: Scope, params: ParametersHolder): EarnViewModel {
        return EarnViewModel(scope.get())
    }
}
