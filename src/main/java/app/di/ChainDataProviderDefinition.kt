package app.di

import app.chain.ChainDataProviderImpl
import app.chain.FrontierChainDataProvider
import kotlin.jvm.functions.Function2
import di.parameters.DefinitionParameters
import org.koin.core.scope.Scope

internal object ChainDataProviderDefinition : Function2<Scope, DefinitionParameters, FrontierChainDataProvider> {
    override fun invoke(scope: Scope, params: DefinitionParameters): FrontierChainDataProvider {
        // Built with no scope lookups, so this provider has no registered dependencies of its own.
        return ChainDataProviderImpl()
    }
}
