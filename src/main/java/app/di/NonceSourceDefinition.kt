package app.di

import app.network.UnifrontApiV2
import app.price.EvmTokenDetailsRemoteDataStore
import app.price.EvmTokenDetailsRemoteDataStoreImpl
import org.koin.core.scope.Scope

/**
 * Serves EvmTokenDetailsRemoteDataStore backed by UnifrontApiV2, the same API type that
 * AllowanceDataStoreDefinition requests.
 */
internal object NonceSourceDefinition :
    Function2<Scope, qv.a_2, EvmTokenDetailsRemoteDataStore> {
    override fun invoke(
        scope: Scope,
        parameters: qv.a_2,
    ): EvmTokenDetailsRemoteDataStore = EvmTokenDetailsRemoteDataStoreImpl(
        unifrontApiV2 = scope.get<UnifrontApiV2>(),
    )
}
