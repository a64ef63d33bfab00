/*
 * Supplies TransactionRepository definitions through one shared provider object, created in Holder
 * and exposed as instance, whose invoke builds a new TransactionsRepositoryImpl on every call.
 */
package app.di

import binance3.TransactionRepository
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder
import transaction.TransactionsRepositoryImpl

internal class TransactionRepositoryProvider : Function2<Scope, ParametersHolder,
    TransactionRepository> {
    override fun invoke(
        scope: Scope,
        parameters: ParametersHolder
    ): TransactionRepository {
        // The single constructor argument comes from scope.get(), typed by that parameter; the
        // parameters holder is never read.
        return TransactionsRepositoryImpl(scope.get())
    }

    private object Holder {
        val INSTANCE = TransactionRepositoryProvider()
    }

    companion object {
        val instance: Function2<Scope, ParametersHolder, TransactionRepository> =
            Holder.INSTANCE
    }
}
