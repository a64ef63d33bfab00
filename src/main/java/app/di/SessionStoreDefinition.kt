package app.di

import org.koin.core.scope.Scope
import walletconnect2.WalletSignDelegate

/**
 * WalletSignDelegate has no dependencies, so each call constructs a new instance.
 */
internal object SessionStoreDefinition :
    Function2<Scope, qv.a_2, WalletSignDelegate> {
    override fun invoke(
        scope: Scope,
        parameters: qv.a_2,
    ): WalletSignDelegate = WalletSignDelegate()
}
