/*
 * Supplies WalletRepository definitions through one shared provider object held in Holder and
 * exposed as instance; each invoke builds a new WalletsRepositoryImpl from the scope.
 */
package app.di

import app.wallet.WalletsRepositoryImpl
import app.wallet.model.WalletRepository
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder

internal class WalletsRepositoryProvider : Function2<Scope, ParametersHolder,
    WalletRepository> {
    override fun invoke(
        scope: Scope,
        parameters: ParametersHolder
    ): WalletRepository {
        // Five constructor arguments, each scope.get() typed by the constructor parameter at its
        // position, so none is looked up by qualifier.
        return WalletsRepositoryImpl(
            scope.get(),
            scope.get(),
            scope.get(),
            scope.get(),
            scope.get()
        )
    }

    private object Holder {
        val INSTANCE = WalletsRepositoryProvider()
    }

    companion object {
        val instance: Function2<Scope, ParametersHolder, WalletRepository> =
            Holder.INSTANCE
    }
}
