package app.di

import kava.viewmodel.KavaStatusViewModel
import kotlin.jvm.functions.Function2
import di.parameters.DefinitionParameters
import org.koin.core.scope.Scope

internal object KavaStatusViewModelDefinition : Function2<Scope, DefinitionParameters, KavaStatusViewModel> {
    override fun invoke(scope: Scope, params: DefinitionParameters): KavaStatusViewModel {
        // Its one constructor dependency must already be registered, or creation fails.
        return KavaStatusViewModel(scope.get())
    }
}
