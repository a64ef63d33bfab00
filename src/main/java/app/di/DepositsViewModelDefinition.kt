/*
 * Builds a DepositsViewModel for a Koin scope, passing the scope's VaultRepository as
 * makerActionsRepository. The parameters holder is not read.
 */
package app.di

import wallet.vault.VaultRepository
import app.maker2.DepositsViewModel
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder

internal object DepositsViewModelDefinition :
    Function2<Scope, ParametersHolder, DepositsViewModel> {
    /**
     * Resolution throws if the scope has no VaultRepository binding.
     */
    override fun invoke(
        scope: Scope,
        parameters: ParametersHolder,
    ): DepositsViewModel = DepositsViewModel(
        makerActionsRepository = scope.get<VaultRepository>(),
    )
}
