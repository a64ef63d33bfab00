/*
 * Koin definition binding WalletConnectClient to WalletConnectV2DataSourceImpl, so requests for
 * the client type receive that implementation built from two scope-resolved dependencies.
 */
package app.di

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import walletconnect2.WalletConnectClient
import walletconnect2.WalletConnectV2DataSourceImpl

internal object WalletConnectClientDefinition : Function2<Scope, ParametersHolder, WalletConnectClient> {
    override fun invoke(scope: Scope, params: ParametersHolder): WalletConnectClient {
        return WalletConnectV2DataSourceImpl(scope.get(), scope.get())
    }
}
