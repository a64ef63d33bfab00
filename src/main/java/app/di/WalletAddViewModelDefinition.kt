/*
 * Koin definition creating WalletAddViewModel from two scope lookups, each resolved by the type of
 * the matching constructor parameter.
 */
package app.di

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import wallet.watch.presentation.WalletAddViewModel

internal object WalletAddViewModelDefinition : Function2<Scope, ParametersHolder, WalletAddViewModel> {
    override fun invoke(scope: Scope, params: ParametersHolder): WalletAddViewModel {
        return WalletAddViewModel(scope.get(), scope.get())
    }
}
