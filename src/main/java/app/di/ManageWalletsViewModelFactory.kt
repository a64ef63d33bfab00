/*
 * Builds a new ManageWalletsViewModel on each call from the WalletRepository and ChainRegistry
 * resolved by type from the Koin scope. The definition parameters are never read. This
 * WalletRepository is app.wallet.model's type, which is distinct from the
 * app.wallet.WalletRepository bound in mobileDataModule.
 */
package app.di

import app.chain.ChainRegistry
import app.selection.ManageWalletsViewModel
import app.wallet.model.WalletRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object ManageWalletsViewModelFactory : (Scope, ParametersHolder) -> ManageWalletsViewModel {
    override fun invoke(scope: Scope, parameters: ParametersHolder): ManageWalletsViewModel =
        ManageWalletsViewModel(
            scope.get<WalletRepository>(),
            scope.get<ChainRegistry>(),
        )
}
