/*
 * Koin definition answering CurrencySymbolProvider requests with PreferencesCurrencyProvider,
 * passing one dependency the scope resolves by the constructor parameter's type; creation fails if
 * that type has no binding.
 */
package app.di

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import torrenix.data.CurrencySymbolProvider
import torrenix.data.PreferencesCurrencyProvider

internal object CurrencySymbolProviderDefinition : Function2<Scope, ParametersHolder, CurrencySymbolProvider> {
    override fun invoke(scope: Scope, params: ParametersHolder): CurrencySymbolProvider {
        return PreferencesCurrencyProvider(scope.get())
    }
}
