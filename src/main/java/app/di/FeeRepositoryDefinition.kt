package app.di

import app.currency.PreferencesHelper
import oddz.data.FlagStore
import oddz.data.PreferencesFlagStore
import org.koin.core.scope.Scope

/**
 * FlagStore is served by PreferencesFlagStore, which receives the scope's PreferencesHelper.
 */
internal object FeeRepositoryDefinition :
    Function2<Scope, qv.a_2, FlagStore> {
    override fun invoke(
        scope: Scope,
        parameters: qv.a_2,
    ): FlagStore = PreferencesFlagStore(
        preferencesHelper = scope.get<PreferencesHelper>(),
    )
}
