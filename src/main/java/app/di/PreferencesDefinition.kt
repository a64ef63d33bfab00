/*
 * Opens the app's private shared preferences file, named preferences, through the Context that the
 * scope provides.
 */
package app.di

import android.content.Context
import android.content.SharedPreferences
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder

internal object PreferencesDefinition :
    Function2<Scope, ParametersHolder, SharedPreferences> {
    override fun invoke(
        scope: Scope,
        parameters: ParametersHolder,
    ): SharedPreferences {
        // MODE_PRIVATE limits the file to this app, and Android hands back the same instance for a
        // given name within a process.
        return scope.get<Context>().getSharedPreferences("preferences", Context.MODE_PRIVATE)
    }
}
