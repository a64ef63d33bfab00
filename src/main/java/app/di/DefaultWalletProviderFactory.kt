/*
 * Supplies ImportWalletProviderFactory as the WalletProviderFactory binding; it takes nothing from
 * the scope or the parameters.
 */
package app.di

import app.wallet.ImportWalletProviderFactory
import app.wallet.WalletProviderFactory
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

val DefaultWalletProviderFactory = { _: Scope, _: ParametersHolder ->
    ImportWalletProviderFactory() as WalletProviderFactory
}
