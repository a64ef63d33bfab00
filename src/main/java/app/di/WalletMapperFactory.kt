/*
 * Builds WalletMapperImpl, exposed as WalletMapper, from two provider factories resolved by type
 * from the Koin scope; parameters are unused.
 */
package app.di

import app.wallet.WalletMapper
import app.wallet.WalletMapperImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

val WalletMapperFactory = { scope: Scope, _: ParametersHolder ->
    WalletMapperImpl(
        trustWalletCoreProviderFactory = scope.get(),
        renteNixCoreProviderFactory = scope.get()
    ) as WalletMapper
}
