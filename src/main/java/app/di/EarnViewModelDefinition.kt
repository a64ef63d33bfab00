package app.di

import app.earn2.EarnViewModel
import kotlin.jvm.functions.Function2
import di.parameters.DefinitionParameters
import org.koin.core.scope.Scope

internal object EarnViewModelDefinition : Function2<Scope, DefinitionParameters, EarnViewModel> {
    override fun invoke(scope: Scope, params: DefinitionParameters): EarnViewModel {
        // Requires exactly one registered dependency matching the EarnViewModel constructor
        // parameter type.
        return EarnViewModel(scope.get())
    }
}
