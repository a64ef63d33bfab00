/*
 * Koin definition binding MakerRemoteDataStore to MakerActionsRemoteDataStoreImpl, with its single
 * constructor dependency resolved from the scope by type.
 */
package app.di

import maker.data.MakerRemoteDataStore
import maker.data.MakerActionsRemoteDataStoreImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object MakerRemoteDataStoreDefinition : Function2<Scope, ParametersHolder, MakerRemoteDataStore> {
    override fun invoke(scope: Scope, params: ParametersHolder): MakerRemoteDataStore {
        return MakerActionsRemoteDataStoreImpl(scope.get())
    }
}
