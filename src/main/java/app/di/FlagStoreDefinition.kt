/*
 * Binds FlagStore to PreferencesFlagStore, which keeps flags through the preferences helper
 * resolved from the scope.
 */
package app.di

import app.currency.PreferencesHelper
import oddz.data.FlagStore
import oddz.data.PreferencesFlagStore
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder

internal object FlagStoreDefinition :
    Function2<Scope, ParametersHolder, FlagStore> {
    /**
     * The parameters are never read.
     */
    override fun invoke(
        scope: Scope,
        parameters: ParametersHolder,
    ): FlagStore = PreferencesFlagStore(
        preferencesHelper = scope.get<PreferencesHelper>(),
    )
}
