/*
 * Hands Koin a Gson instance through a provider that exists once and is created lazily via the
 * private Holder object.
 */
package app.di

import com.google.gson.Gson
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder

internal class GsonProvider : Function2<Scope, ParametersHolder, Gson> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): Gson {
        // Gson() uses default settings, so no custom type adapters or naming policy are
        // registered.
        return Gson()
    }

    private object Holder {
        val INSTANCE = GsonProvider()
    }

    companion object {
        val instance: Function2<Scope, ParametersHolder, Gson> =
            Holder.INSTANCE
    }
}
