package app.di

import app.wallet.create.domain.BackupMnemonicRepository
import app.wallet.create.BackupMnemonicRepositoryImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * BackupMnemonicRepositoryImpl is bound as BackupMnemonicRepository; needs the wallet core service and
 * repository.
 */
val BackupMnemonicRepositoryFactory = { scope: Scope, _: ParametersHolder ->
    BackupMnemonicRepositoryImpl(
        walletCoreServiceProvider = scope.get(),
        walletsCacheDataStore = scope.get()
    ) as BackupMnemonicRepository
}
