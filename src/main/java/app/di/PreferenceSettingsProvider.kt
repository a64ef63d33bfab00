/*
 * Builds a PreferenceSettingsAdapter over one dependency resolved by type and exposes it as
 * PreferenceSettings. The instance field is the single provider kept in the private Holder.
 * mobileDataModule binds it as factory, so every request gets a new adapter.
 */
package app.di

import harmony.PreferenceSettings
import harmony.PreferenceSettingsAdapter
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder

internal class PreferenceSettingsProvider : Function2<Scope, ParametersHolder,
    PreferenceSettings> {
    override fun invoke(
        scope: Scope,
        parameters: ParametersHolder
    ): PreferenceSettings {
        return PreferenceSettingsAdapter(scope.get())
    }

    private object Holder {
        val INSTANCE = PreferenceSettingsProvider()
    }

    companion object {
        val instance: Function2<Scope, ParametersHolder, PreferenceSettings> =
            Holder.INSTANCE
    }
}
