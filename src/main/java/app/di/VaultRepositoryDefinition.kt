/*
 * Koin definition exposing MakerActionsRepositoryImpl as VaultRepository; its cache store, remote
 * store and wallets cache store are each fetched from the scope by type and passed by name, so
 * their order is free.
 */
package app.di

import maker.data.MakerActionsRepositoryImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import wallet.vault.VaultRepository

internal object VaultRepositoryDefinition : Function2<Scope, ParametersHolder, VaultRepository> {
    override fun invoke(scope: Scope, params: ParametersHolder): VaultRepository {
        return MakerActionsRepositoryImpl(
            cacheDataStore = scope.get(),
            remoteDataStore = scope.get(),
            walletsCacheDataStore = scope.get()
        )
    }
}
