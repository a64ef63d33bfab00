package app.di

import app.home.HomeViewModel2
import kotlin.jvm.functions.Function2
import di.parameters.DefinitionParameters
import org.koin.core.scope.Scope

internal object HomeViewModelDefinition : Function2<Scope, DefinitionParameters, HomeViewModel2> {
    override fun invoke(scope: Scope, params: DefinitionParameters): HomeViewModel2 {
        // Each scope.get() infers its type from the matching HomeViewModel2 constructor parameter.
        return HomeViewModel2(scope.get(), scope.get())
    }
}
