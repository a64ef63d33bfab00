package app.di

import app.wallet.ImportTypeWalletLoader
import app.wallet.WalletLoader
import org.koin.core.scope.Scope

/**
 * ImportTypeWalletLoader takes no arguments, so nothing is read from the scope.
 */
internal object EmptyCacheDefinition : Function2<Scope, qv.a_2, WalletLoader> {
    override fun invoke(
        scope: Scope,
        parameters: qv.a_2
    ): WalletLoader = ImportTypeWalletLoader()
}
