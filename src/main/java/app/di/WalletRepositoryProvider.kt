package app.di

import binance3.TransactionRepository
import kotlin.jvm.functions.Function2
import org.koin.core.scope.Scope
import di.parameters.a_2
import transaction.TransactionsRepositoryImpl

internal class WalletRepositoryProvider : Function2<Scope, a_2,
    TransactionRepository> {
    override fun invoke(
        scope: Scope,
        parameters: a_2
    ): TransactionRepository {
        // Builds a new repository on each call; its one dependency comes from the scope, so it
        // must already be registered.
        return TransactionsRepositoryImpl(scope.get())
    }

    private object Holder {
        val INSTANCE = WalletRepositoryProvider()
    }

    companion object {
        val instance: Function2<Scope, a_2, TransactionRepository> =
            Holder.INSTANCE
    }
}
