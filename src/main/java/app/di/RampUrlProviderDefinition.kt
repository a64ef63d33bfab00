/*
 * Builds a RampUrlProviderImpl around the toggle service resolved by type from the scope and
 * returns it as RampUrlProvider. repositoryModule binds it as factory.
 */
package app.di

import app.toggle.RampUrlProvider
import app.toggle.RampUrlProviderImpl
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder

internal object RampUrlProviderDefinition :
    Function2<Scope, ParametersHolder, RampUrlProvider> {
    override fun invoke(
        scope: Scope,
        parameters: ParametersHolder,
    ): RampUrlProvider = RampUrlProviderImpl(
        toggleService = scope.get(),
    )
}
