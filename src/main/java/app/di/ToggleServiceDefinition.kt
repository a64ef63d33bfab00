/*
 * Koin definition binding ToggleService to ToggleServiceImpl, which receives two scope-resolved
 * dependencies, each matched by its constructor parameter type.
 */
package app.di

import app.toggle.ToggleService
import app.toggle.ToggleServiceImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object ToggleServiceDefinition : Function2<Scope, ParametersHolder, ToggleService> {
    override fun invoke(scope: Scope, params: ParametersHolder): ToggleService {
        return ToggleServiceImpl(scope.get(), scope.get())
    }
}
