/*
 * Returns a new WalletSignDelegate on every call; it needs nothing from the scope or the
 * parameters.
 */
package app.di

import org.koin.core.scope.Scope
import walletconnect2.WalletSignDelegate
import org.koin.core.parameter.ParametersHolder

internal object WalletSignDelegateDefinition :
    Function2<Scope, ParametersHolder, WalletSignDelegate> {
    override fun invoke(
        scope: Scope,
        parameters: ParametersHolder,
    ): WalletSignDelegate = WalletSignDelegate()
}
