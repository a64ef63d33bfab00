/*
 * Koin definition binding the walletconnect2 RemoteDataSource to RemoteDataSourceImpl, whose
 * single dependency the scope resolves by type.
 */
package app.di

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import walletconnect2.RemoteDataSource
import walletconnect2.RemoteDataSourceImpl

internal object RemoteDataSourceDefinition : Function2<Scope, ParametersHolder, RemoteDataSource> {
    override fun invoke(scope: Scope, params: ParametersHolder): RemoteDataSource {
        return RemoteDataSourceImpl(scope.get())
    }
}
