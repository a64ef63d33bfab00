package app.di

import di.parameters.DefinitionParameters
import tv.Scope
import wallet.watch.presentation.WatchWalletStore

/**
 * Constructs WatchWalletStore with no dependencies; scope and parameters are both unread.
 */
internal object ViewModelFactoryNoDependenciesB : (Scope, DefinitionParameters) -> WatchWalletStore {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): WatchWalletStore =
        WatchWalletStore(
        )
}
