package app.di

import kotlin.jvm.functions.Function2
import di.parameters.DefinitionParameters
import org.koin.core.scope.Scope
import walletconnect2.RemoteDataSource
import walletconnect2.RemoteDataSourceImpl

internal object RemoteDataSourceDefinition : Function2<Scope, DefinitionParameters, RemoteDataSource> {
    override fun invoke(scope: Scope, params: DefinitionParameters): RemoteDataSource {
        // Binds RemoteDataSourceImpl to the RemoteDataSource type, and its one dependency is
        // looked up by type.
        return RemoteDataSourceImpl(scope.get())
    }
}
