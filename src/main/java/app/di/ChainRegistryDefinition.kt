package app.di

import app.chain.FrontierChainConfigurationImpl
import app.chain.ChainRegistry
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object ChainRegistryDefinition : Function2<Scope, ParametersHolder, ChainRegistry> {
    override fun invoke(scope: Scope, params: ParametersHolder): ChainRegistry {
        // FrontierChainConfigurationImpl is bound as ChainRegistry, and its chain data provider comes from
        // the scope.
        return FrontierChainConfigurationImpl(frontierChainDataProvider = scope.get())
    }
}
