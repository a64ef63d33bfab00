package app.di

import app.toggle.RampUrlProvider
import app.toggle.RampUrlProviderImpl
import org.koin.core.scope.Scope

/**
 * RampUrlProviderImpl takes only toggleService, whose type comes from its constructor parameter.
 */
internal object PriceProviderDefinition :
    Function2<Scope, qv.a_2, RampUrlProvider> {
    override fun invoke(
        scope: Scope,
        parameters: qv.a_2,
    ): RampUrlProvider = RampUrlProviderImpl(
        toggleService = scope.get(),
    )
}
