/*
 * Hands out a new ImportTypeWalletLoader as the WalletLoader on every call, without touching the
 * scope or parameters.
 */
package app.di

import app.wallet.ImportTypeWalletLoader
import app.wallet.WalletLoader
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder

internal object WalletLoaderDefinition : Function2<Scope, ParametersHolder, WalletLoader> {
    override fun invoke(
        scope: Scope,
        parameters: ParametersHolder
    ): WalletLoader = ImportTypeWalletLoader()
}
