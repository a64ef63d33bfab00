package app.di

import app.wallet.WalletsRepositoryImpl
import app.wallet.model.WalletRepository
import kotlin.jvm.functions.Function2
import org.koin.core.scope.Scope
import di.parameters.a_2

internal class BalanceRepositoryProvider : Function2<Scope, a_2,
    WalletRepository> {
    override fun invoke(
        scope: Scope,
        parameters: a_2
    ): WalletRepository {
        // All five arguments are resolved by type from the scope, each inferred from its
        // constructor parameter; any unregistered type fails the whole construction.
        return WalletsRepositoryImpl(
            scope.get(),
            scope.get(),
            scope.get(),
            scope.get(),
            scope.get()
        )
    }

    private object Holder {
        val INSTANCE = BalanceRepositoryProvider()
    }

    companion object {
        val instance: Function2<Scope, a_2, WalletRepository> =
            Holder.INSTANCE
    }
}
