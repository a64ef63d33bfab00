package app.di

import exchange.data.ExchangeRemoteDataStoreImpl
import exchange.data.ExchangeService
import kotlin.jvm.functions.Function2
import di.parameters.DefinitionParameters
import org.koin.core.scope.Scope

/**
 * Exposes the remote data store implementation under the ExchangeService type.
 */
internal object ExchangeServiceDefinition : Function2<Scope, DefinitionParameters, ExchangeService> {
    override fun invoke(scope: Scope, params: DefinitionParameters): ExchangeService {
        return ExchangeRemoteDataStoreImpl(scope.get())
    }
}
