/*
 * Koin definition binding ExchangeService to ExchangeRemoteDataStoreImpl, whose single dependency
 * is looked up in the scope by type.
 */
package app.di

import exchange.data.ExchangeRemoteDataStoreImpl
import exchange.data.ExchangeService
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object ExchangeServiceDefinition : Function2<Scope, ParametersHolder, ExchangeService> {
    override fun invoke(scope: Scope, params: ParametersHolder): ExchangeService {
        return ExchangeRemoteDataStoreImpl(scope.get())
    }
}
