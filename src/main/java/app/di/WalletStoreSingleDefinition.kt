package app.di

import app.currency.AppearanceManager
import app.currency.AppearanceManagerImpl
import app.currency.PreferencesHelper
import org.koin.core.scope.Scope

/**
 * Serves AppearanceManager as AppearanceManagerImpl, and creation fails unless the scope can
 * supply a PreferencesHelper.
 */
internal object WalletStoreSingleDefinition :
    Function2<Scope, qv.a_2, AppearanceManager> {
    override fun invoke(
        scope: Scope,
        parameters: qv.a_2,
    ): AppearanceManager = AppearanceManagerImpl(
        preferencesHelper = scope.get<PreferencesHelper>(),
    )
}
