/*
 * Builds a new WalletCoreServiceProviderImpl from a context and chain config resolved by type; the
 * cast makes WalletCoreService the lambda's result type.
 */
package app.di

import app.wallet.create.WalletCoreService
import app.wallet.create.WalletCoreServiceProviderImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

val WalletCoreServiceFactory = { scope: Scope, _: ParametersHolder ->
    WalletCoreServiceProviderImpl(
        context = scope.get(),
        chainConfig = scope.get()
    ) as WalletCoreService
}
