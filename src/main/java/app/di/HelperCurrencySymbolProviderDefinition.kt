/*
 * Binds CurrencySymbolProvider to HelperCurrencySymbolProvider, which is built over the currency
 * manager.
 */
package app.di

import app.currency.CurrencyManager
import app.price.CurrencySymbolProvider
import app.price.HelperCurrencySymbolProvider
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder

internal object HelperCurrencySymbolProviderDefinition :
    Function2<Scope, ParametersHolder, CurrencySymbolProvider> {
    /**
     * chainDataModule registers this as a factory, so each lookup gets a new provider. The
     * parameters are never read.
     */
    override fun invoke(
        scope: Scope,
        parameters: ParametersHolder,
    ): CurrencySymbolProvider = HelperCurrencySymbolProvider(
        currencyManager = scope.get<CurrencyManager>(),
    )
}
