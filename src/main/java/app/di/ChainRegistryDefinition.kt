package app.di

import app.chain.ChainConfigurationImpl
import app.chain.ChainRegistry
import kotlin.jvm.functions.Function2
import di.parameters.DefinitionParameters
import org.koin.core.scope.Scope

internal object ChainRegistryDefinition : Function2<Scope, DefinitionParameters, ChainRegistry> {
    override fun invoke(scope: Scope, params: DefinitionParameters): ChainRegistry {
        // ChainConfigurationImpl is bound as ChainRegistry, and its chain data provider comes from
        // the scope.
        return ChainConfigurationImpl(chainDataProvider = scope.get())
    }
}
