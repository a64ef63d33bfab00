package app.di

import app.chain.ChainRegistry
import app.selection.ManageWalletsViewModel
import app.wallet.model.WalletRepository
import di.parameters.DefinitionParameters
import tv.Scope

/**
 * Wallet repository precedes the chain registry, following constructor order; parameters here are
 * unused.
 */
internal object ViewModelFactoryTwoDependenciesE : (Scope, DefinitionParameters) -> ManageWalletsViewModel {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): ManageWalletsViewModel =
        ManageWalletsViewModel(
            scope.get<WalletRepository>(),
            scope.get<ChainRegistry>(),
        )
}
