/*
 * Creates the EVM signing data source by resolving three services from the Koin scope and handing
 * them to EVMSigningRemoteDataSourceImpl. Parameters supplied by the caller are ignored.
 */
package app.di

import com.rentenix.chain.generic.data.EVMSigningRemoteDataSource
import com.rentenix.chain.generic.data.EVMSigningRemoteDataSourceImpl
import com.rentenix.chain.generic.data.TenderlyApi
import app.network.ChainApiService
import app.network.UnifrontApiV2
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder

internal object EvmSigningDataSourceDefinition :
    Function2<Scope, ParametersHolder, EVMSigningRemoteDataSource> {
    /**
     * ChainApiService fills the unifrontApi slot and UnifrontApiV2 fills unifrontApiV2, so each of
     * the two API types needs its own binding.
     */
    override fun invoke(
        scope: Scope,
        parameters: ParametersHolder,
    ): EVMSigningRemoteDataSource = EVMSigningRemoteDataSourceImpl(
        unifrontApi = scope.get<ChainApiService>(),
        tenderlyApi = scope.get<TenderlyApi>(),
        unifrontApiV2 = scope.get<UnifrontApiV2>(),
    )
}
