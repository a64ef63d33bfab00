/*
 * Koin definition returning ChainDataProviderImpl for requests of FrontierChainDataProvider; it is
 * built with no arguments and needs no scope lookups.
 */
package app.di

import app.chain.ChainDataProviderImpl
import app.chain.FrontierChainDataProvider
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object ChainDataProviderDefinition : Function2<Scope, ParametersHolder, FrontierChainDataProvider> {
    override fun invoke(scope: Scope, params: ParametersHolder): FrontierChainDataProvider {
        return ChainDataProviderImpl()
    }
}
