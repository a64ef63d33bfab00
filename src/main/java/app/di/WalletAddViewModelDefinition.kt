package app.di

import kotlin.jvm.functions.Function2
import di.parameters.DefinitionParameters
import org.koin.core.scope.Scope
import wallet.watch.presentation.WalletAddViewModel

internal object WalletAddViewModelDefinition : Function2<Scope, DefinitionParameters, WalletAddViewModel> {
    override fun invoke(scope: Scope, params: DefinitionParameters): WalletAddViewModel {
        // Two dependencies, each resolved from this scope by the expected parameter type.
        return WalletAddViewModel(scope.get(), scope.get())
    }
}
