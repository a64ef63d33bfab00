package app.di

import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder
import torrenix.data.ChainApi
import torrenix.data.TorrenixRemoteDataStoreImpl

internal class TorrenixRemoteDataStoreProvider : Function2<Scope, ParametersHolder,
    ChainApi> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): ChainApi {
        // Returns TorrenixRemoteDataStoreImpl typed as ChainApi; both constructor arguments are
        // resolved from the scope by type.
        return TorrenixRemoteDataStoreImpl(scope.get(), scope.get())
    }

    private object Holder {
        val INSTANCE = TorrenixRemoteDataStoreProvider()
    }

    companion object {
        val instance: Function2<Scope, ParametersHolder, ChainApi> = Holder.INSTANCE
    }
}
