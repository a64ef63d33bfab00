package app.di

import app.network.UnifrontApiV2
import com.rentenix.chain.ethereum.data.AllowanceRemoteDataStore
import com.rentenix.chain.ethereum.data.AllowanceRemoteDataStoreImpl
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder

/**
 * Its only dependency is UnifrontApiV2, which is requested by explicit type, as
 * EvmTokenDetailsRemoteDataStoreDefinition also does.
 */
internal object AllowanceDataStoreDefinition :
    Function2<Scope, ParametersHolder, AllowanceRemoteDataStore> {
    override fun invoke(
        scope: Scope,
        parameters: ParametersHolder,
    ): AllowanceRemoteDataStore = AllowanceRemoteDataStoreImpl(
        unifrontApiV2 = scope.get<UnifrontApiV2>(),
    )
}
