/*
 * Builds a PreferencesHelperImpl from two dependencies resolved by type and exposes it as
 * PreferencesHelper. mobileDataModule registers this as single, so the helper is built once on
 * first request and then shared. The private Holder keeps one provider object behind instance.
 */
package app.di

import app.currency.PreferencesHelper
import app.currency.PreferencesHelperImpl
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder

internal class PreferencesHelperProvider : Function2<Scope, ParametersHolder,
    PreferencesHelper> {
    override fun invoke(
        scope: Scope,
        parameters: ParametersHolder
    ): PreferencesHelper {
        return PreferencesHelperImpl(scope.get(), scope.get())
    }

    private object Holder {
        val INSTANCE = PreferencesHelperProvider()
    }

    companion object {
        val instance: Function2<Scope, ParametersHolder, PreferencesHelper> =
            Holder.INSTANCE
    }
}
