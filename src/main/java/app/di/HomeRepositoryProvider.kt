/*
 * Provides WalletRepository as HomeRepositoryImpl through one shared provider instance, with no
 * state of its own.
 */
package app.di

import assets.WalletRepository
import home.data.HomeRepositoryImpl
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder

internal class HomeRepositoryProvider : Function2<Scope, ParametersHolder,
    WalletRepository> {
    override fun invoke(
        scope: Scope,
        parameters: ParametersHolder
    ): WalletRepository {
        // Resolves four dependencies by the types of HomeRepositoryImpl's constructor parameters,
        // in that order. Reordering or retyping those parameters changes what gets looked up.
        return HomeRepositoryImpl(scope.get(), scope.get(), scope.get(), scope.get())
    }

    private object Holder {
        val INSTANCE = HomeRepositoryProvider()
    }

    companion object {
        val instance: Function2<Scope, ParametersHolder, WalletRepository> =
            Holder.INSTANCE
    }
}
