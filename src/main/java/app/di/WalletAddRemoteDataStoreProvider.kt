/*
 * Supplies WalletAddRemoteDataStore definitions through one shared provider object, created in
 * Holder and exposed as instance; every invoke returns a new WalletAddRemoteDataStoreImpl.
 */
package app.di

import app.wallet.add.WalletAddRemoteDataStore
import app.wallet.add.WalletAddRemoteDataStoreImpl
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder

internal class WalletAddRemoteDataStoreProvider : Function2<Scope, ParametersHolder,
    WalletAddRemoteDataStore> {
    override fun invoke(
        scope: Scope,
        parameters: ParametersHolder
    ): WalletAddRemoteDataStore {
        // The single constructor argument is resolved from the scope by its parameter type;
        // parameters is ignored.
        return WalletAddRemoteDataStoreImpl(scope.get())
    }

    private object Holder {
        val INSTANCE = WalletAddRemoteDataStoreProvider()
    }

    companion object {
        val instance: Function2<Scope, ParametersHolder, WalletAddRemoteDataStore> =
            Holder.INSTANCE
    }
}
