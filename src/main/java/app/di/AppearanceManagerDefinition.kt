/*
 * Binds AppearanceManager to AppearanceManagerImpl, which is built over the preferences helper.
 */
package app.di

import app.currency.AppearanceManager
import app.currency.AppearanceManagerImpl
import app.currency.PreferencesHelper
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder

internal object AppearanceManagerDefinition :
    Function2<Scope, ParametersHolder, AppearanceManager> {
    /**
     * Resolves the preferences helper from the scope on each call. The parameters are ignored.
     */
    override fun invoke(
        scope: Scope,
        parameters: ParametersHolder,
    ): AppearanceManager = AppearanceManagerImpl(
        preferencesHelper = scope.get<PreferencesHelper>(),
    )
}
