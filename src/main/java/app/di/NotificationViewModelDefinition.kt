package app.di

import app.home.NotificationViewModel
import kotlin.jvm.functions.Function2
import di.parameters.DefinitionParameters
import org.koin.core.scope.Scope

internal object NotificationViewModelDefinition : Function2<Scope, DefinitionParameters, NotificationViewModel> {
    override fun invoke(scope: Scope, params: DefinitionParameters): NotificationViewModel {
        // Arguments are positional, and each lookup takes its type from that constructor
        // parameter.
        return NotificationViewModel(scope.get(), scope.get())
    }
}
