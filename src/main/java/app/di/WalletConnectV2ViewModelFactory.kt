package app.di

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import walletconnect3.WalletConnectBridge
import walletconnect4.WalletConnectV2ViewModel

/**
 * Only the bridge is resolved from scope; each call yields a new WalletConnectV2ViewModel.
 */
internal object WalletConnectV2ViewModelFactory : (Scope, ParametersHolder) -> WalletConnectV2ViewModel {
    override fun invoke(scope: Scope, parameters: ParametersHolder): WalletConnectV2ViewModel =
        WalletConnectV2ViewModel(
            scope.get<WalletConnectBridge>(),
        )
}
