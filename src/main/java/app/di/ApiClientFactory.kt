/*
 * Lambda for a Koin definition: wraps the Context resolved from the scope in a ContextHolder,
 * typed as ApiClientContract; parameters are ignored.
 */
package app.di

import app.platform.ApiClientContract
import app.platform.ContextHolder
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

val ApiClientFactory = { scope: Scope, _: ParametersHolder ->
    ContextHolder(
        context = scope.get()
    ) as ApiClientContract
}
