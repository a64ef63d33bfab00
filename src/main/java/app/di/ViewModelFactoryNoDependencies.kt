package app.di

import di.parameters.DefinitionParameters
import tv.Scope
import walletconnect4.WalletConnectViewModel

/**
 * Reads neither scope nor parameters; every call constructs a new instance.
 */
internal object ViewModelFactoryNoDependencies : (Scope, DefinitionParameters) -> WalletConnectViewModel {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): WalletConnectViewModel =
        WalletConnectViewModel(
        )
}
