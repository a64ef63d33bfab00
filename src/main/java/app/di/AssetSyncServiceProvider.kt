package app.di

import assets.WalletRepository
import home.data.HomeRepositoryImpl
import kotlin.jvm.functions.Function2
import org.koin.core.scope.Scope
import di.parameters.a_2

internal class AssetSyncServiceProvider : Function2<Scope, a_2,
    WalletRepository> {
    override fun invoke(
        scope: Scope,
        parameters: a_2
    ): WalletRepository {
        // Returns HomeRepositoryImpl behind assets.WalletRepository, not
        // app.wallet.model.WalletRepository; the two interfaces share only a simple name.
        return HomeRepositoryImpl(scope.get(), scope.get(), scope.get(), scope.get())
    }

    private object Holder {
        val INSTANCE = AssetSyncServiceProvider()
    }

    companion object {
        val instance: Function2<Scope, a_2, WalletRepository> =
            Holder.INSTANCE
    }
}
