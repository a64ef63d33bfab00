package app.di

import app.pin.PinViewModel
import kotlin.jvm.functions.Function2
import di.parameters.DefinitionParameters
import org.koin.core.scope.Scope

internal object PinViewModelDefinition : Function2<Scope, DefinitionParameters, PinViewModel> {
    override fun invoke(scope: Scope, params: DefinitionParameters): PinViewModel {
        // The one dependency is looked up by type on each invocation.
        return PinViewModel(scope.get())
    }
}
