package app.di

import app.rate.RateStoreContract
import app.wallet.create.WalletCreateRepositoryImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * WalletCreateRepositoryImpl is bound as RateStoreContract; all three dependencies resolve by
 * type.
 */
val CompositeStorageFactory = { scope: Scope, _: ParametersHolder ->
    WalletCreateRepositoryImpl(
        walletCoreService = scope.get(),
        repository = scope.get(),
        walletMapper = scope.get()
    ) as RateStoreContract
}
