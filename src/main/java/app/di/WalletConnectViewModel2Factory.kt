package app.di

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import walletconnect3.WalletConnectBridge
import walletconnect4.WalletConnectViewModel2

/**
 * Only the bridge is resolved from scope; each call yields a new WalletConnectViewModel2.
 */
internal object WalletConnectViewModel2Factory : (Scope, ParametersHolder) -> WalletConnectViewModel2 {
    override fun invoke(scope: Scope, parameters: ParametersHolder): WalletConnectViewModel2 =
        WalletConnectViewModel2(
            scope.get<WalletConnectBridge>(),
        )
}
