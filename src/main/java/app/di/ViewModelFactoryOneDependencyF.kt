package app.di

import app.chain.ChainRegistry
import di.parameters.DefinitionParameters
import tv.Scope
import wallet.watch.presentation.WatchWalletViewModel

/**
 * Resolves ChainRegistry only and returns a new WatchWalletViewModel; parameters go unused.
 */
internal object ViewModelFactoryOneDependencyF : (Scope, DefinitionParameters) -> WatchWalletViewModel {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): WatchWalletViewModel =
        WatchWalletViewModel(
            scope.get<ChainRegistry>(),
        )
}
