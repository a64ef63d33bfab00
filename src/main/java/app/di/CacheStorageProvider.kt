package app.di

import app.currency.PreferencesHelper
import app.currency.PreferencesHelperImpl
import kotlin.jvm.functions.Function2
import org.koin.core.scope.Scope
import di.parameters.a_2

internal class CacheStorageProvider : Function2<Scope, a_2,
    PreferencesHelper> {
    override fun invoke(
        scope: Scope,
        parameters: a_2
    ): PreferencesHelper {
        // Both constructor arguments are looked up by type in the scope, so the implementation's
        // signature determines which definitions are required.
        return PreferencesHelperImpl(scope.get(), scope.get())
    }

    private object Holder {
        val INSTANCE = CacheStorageProvider()
    }

    companion object {
        val instance: Function2<Scope, a_2, PreferencesHelper> =
            Holder.INSTANCE
    }
}
