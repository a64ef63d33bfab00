package app.di

import app.rate.RateStore
import app.wallet.create.BackupMnemonicRepositoryImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * BackupMnemonicRepositoryImpl is bound as RateStore; needs the wallet core service and
 * repository.
 */
val CacheWrapperFactory = { scope: Scope, _: ParametersHolder ->
    BackupMnemonicRepositoryImpl(
        walletCoreService = scope.get(),
        repository = scope.get()
    ) as RateStore
}
