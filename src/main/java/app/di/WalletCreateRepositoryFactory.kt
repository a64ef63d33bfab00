package app.di

import app.wallet.create.domain.WalletCreateRepository
import app.wallet.create.WalletCreateRepositoryImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * WalletCreateRepositoryImpl is bound as WalletCreateRepository; all three dependencies resolve by
 * type.
 */
val WalletCreateRepositoryFactory = { scope: Scope, _: ParametersHolder ->
    WalletCreateRepositoryImpl(
        walletCoreServiceProvider = scope.get(),
        walletsCacheDataStore = scope.get(),
        renteNixProvider = scope.get()
    ) as WalletCreateRepository
}
