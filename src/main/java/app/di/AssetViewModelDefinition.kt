package app.di

import wallet.vault.VaultRepository
import app.maker2.DepositsViewModel
import org.koin.core.scope.Scope

/**
 * DepositsViewModel depends only on VaultRepository, which is requested from the scope by explicit
 * type.
 */
internal object AssetViewModelDefinition :
    Function2<Scope, qv.a_2, DepositsViewModel> {
    override fun invoke(
        scope: Scope,
        parameters: qv.a_2,
    ): DepositsViewModel = DepositsViewModel(
        vaultRepository = scope.get<VaultRepository>(),
    )
}
