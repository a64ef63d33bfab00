package app.di

import di.parameters.DefinitionParameters
import tv.Scope
import walletconnect3.WalletConnectBridge
import walletconnect4.WalletConnectViewModel2

/**
 * Only the bridge is resolved from scope; each call yields a new WalletConnectViewModel2.
 */
internal object ViewModelFactoryOneDependencyC : (Scope, DefinitionParameters) -> WalletConnectViewModel2 {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): WalletConnectViewModel2 =
        WalletConnectViewModel2(
            scope.get<WalletConnectBridge>(),
        )
}
