package app.di

import kotlin.jvm.functions.Function2
import di.parameters.DefinitionParameters
import org.koin.core.scope.Scope
import torrenix.data.CurrencySymbolProvider
import torrenix.data.PreferencesCurrencyProvider

/**
 * Binds the preferences-backed implementation, so consumers only see the CurrencySymbolProvider
 * interface.
 */
internal object CurrencySymbolProviderDefinition : Function2<Scope, DefinitionParameters, CurrencySymbolProvider> {
    override fun invoke(scope: Scope, params: DefinitionParameters): CurrencySymbolProvider {
        return PreferencesCurrencyProvider(scope.get())
    }
}
