package app.di

import harmony.PreferenceSettings
import harmony.PreferenceSettingsAdapter
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder

internal class SyncRepositoryProvider : Function2<Scope, ParametersHolder,
    PreferenceSettings> {
    override fun invoke(
        scope: Scope,
        parameters: ParametersHolder
    ): PreferenceSettings {
        // Adapts one dependency, resolved from the scope by the constructor's type, to the
        // PreferenceSettings interface; parameters are ignored.
        return PreferenceSettingsAdapter(scope.get())
    }

    private object Holder {
        val INSTANCE = SyncRepositoryProvider()
    }

    companion object {
        val instance: Function2<Scope, ParametersHolder, PreferenceSettings> =
            Holder.INSTANCE
    }
}
