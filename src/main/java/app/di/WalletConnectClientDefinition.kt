package app.di

import kotlin.jvm.functions.Function2
import di.parameters.DefinitionParameters
import org.koin.core.scope.Scope
import walletconnect2.WalletConnectClient
import walletconnect2.WalletConnectV2DataSourceImpl

/**
 * Clients request WalletConnectClient, and the V2 data source implementation behind it needs two
 * dependencies from the scope.
 */
internal object WalletConnectClientDefinition : Function2<Scope, DefinitionParameters, WalletConnectClient> {
    override fun invoke(scope: Scope, params: DefinitionParameters): WalletConnectClient {
        return WalletConnectV2DataSourceImpl(scope.get(), scope.get())
    }
}
