package app.di

import app.wallet.add.WalletAddRemoteDataStore
import app.wallet.add.WalletAddRemoteDataStoreImpl
import kotlin.jvm.functions.Function2
import org.koin.core.scope.Scope
import di.parameters.a_2

internal class TransactionServiceProvider : Function2<Scope, a_2,
    WalletAddRemoteDataStore> {
    override fun invoke(
        scope: Scope,
        parameters: a_2
    ): WalletAddRemoteDataStore {
        // Hands back the implementation behind the WalletAddRemoteDataStore interface; its
        // dependency is resolved from the current scope on every invocation.
        return WalletAddRemoteDataStoreImpl(scope.get())
    }

    private object Holder {
        val INSTANCE = TransactionServiceProvider()
    }

    companion object {
        val instance: Function2<Scope, a_2, WalletAddRemoteDataStore> =
            Holder.INSTANCE
    }
}
