package app.di

import app.cosmos.CurrencySymbolProvider
import app.cosmos.PreferencesCurrencySymbolProvider
import org.koin.core.scope.Scope

/**
 * Binds the CurrencySymbolProvider from app.cosmos. It is separate from the app.price type, so
 * both bindings can exist together.
 */
internal object ChainClientDefinition :
    Function2<Scope, qv.a_2, CurrencySymbolProvider> {
    override fun invoke(
        scope: Scope,
        parameters: qv.a_2,
    ): CurrencySymbolProvider = PreferencesCurrencySymbolProvider(
        preferencesHelper = scope.get(),
    )
}
