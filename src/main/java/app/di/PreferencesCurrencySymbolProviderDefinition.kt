/*
 * Wraps the preferences helper resolved from the scope in a new PreferencesCurrencySymbolProvider,
 * returned as app.cosmos.CurrencySymbolProvider. remoteDataModule binds the app.transactions and
 * peldedex.repository variants separately.
 */
package app.di

import app.cosmos.CurrencySymbolProvider
import app.cosmos.PreferencesCurrencySymbolProvider
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder

internal object PreferencesCurrencySymbolProviderDefinition :
    Function2<Scope, ParametersHolder, CurrencySymbolProvider> {
    override fun invoke(
        scope: Scope,
        parameters: ParametersHolder,
    ): CurrencySymbolProvider = PreferencesCurrencySymbolProvider(
        preferencesHelper = scope.get(),
    )
}
