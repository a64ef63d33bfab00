/*
 * Each invocation constructs a fresh WalletConnectViewModel with no arguments, leaving the Koin
 * scope and injection parameters passed in unused.
 */
package app.di

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import walletconnect4.WalletConnectViewModel

internal object ViewModelFactoryNoDependencies : (Scope, ParametersHolder) -> WalletConnectViewModel {
    override fun invoke(scope: Scope, parameters: ParametersHolder): WalletConnectViewModel =
        WalletConnectViewModel(
        )
}
