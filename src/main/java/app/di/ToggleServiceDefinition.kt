package app.di

import app.toggle.ToggleService
import app.toggle.ToggleServiceImpl
import kotlin.jvm.functions.Function2
import di.parameters.DefinitionParameters
import org.koin.core.scope.Scope

internal object ToggleServiceDefinition : Function2<Scope, DefinitionParameters, ToggleService> {
    override fun invoke(scope: Scope, params: DefinitionParameters): ToggleService {
        // Creation fails if either constructor dependency has no definition in this scope.
        return ToggleServiceImpl(scope.get(), scope.get())
    }
}
