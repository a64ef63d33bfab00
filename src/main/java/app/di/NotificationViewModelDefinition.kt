/*
 * Koin definition creating NotificationViewModel; both constructor arguments come from the scope,
 * each matched by its parameter type.
 */
package app.di

import app.home.NotificationViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object NotificationViewModelDefinition : Function2<Scope, ParametersHolder, NotificationViewModel> {
    override fun invoke(scope: Scope, params: ParametersHolder): NotificationViewModel {
        return NotificationViewModel(scope.get(), scope.get())
    }
}
