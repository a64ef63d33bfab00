package app.di

import app.wallet.create.domain.RateStore
import app.wallet.create.BackupMnemonicRepositoryImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * BackupMnemonicRepositoryImpl is bound as RateStore; needs the wallet core service and
 * repository.
 */
val BackupMnemonicRepositoryFactory = { scope: Scope, _: ParametersHolder ->
    BackupMnemonicRepositoryImpl(
        walletCoreServiceProvider = scope.get(),
        walletsCacheDataStore = scope.get()
    ) as RateStore
}
