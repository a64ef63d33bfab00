/*
 * Koin definition creating WalletSeedVerificationViewModel; its two constructor arguments are both
 * resolved from the scope, each by its parameter's declared type.
 */
package app.di

import app.seed.WalletSeedVerificationViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object WalletSeedVerificationViewModelDefinition : Function2<Scope, ParametersHolder, WalletSeedVerificationViewModel> {
    override fun invoke(scope: Scope, params: ParametersHolder): WalletSeedVerificationViewModel {
        return WalletSeedVerificationViewModel(scope.get(), scope.get())
    }
}
