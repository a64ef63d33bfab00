package app.di

import com.rentenix.chain.ethereum.data.EthereumAssetCacheDataStore
import com.rentenix.chain.ethereum.data.EthereumAssetCacheDataStoreImpl
import kotlin.jvm.functions.Function2
import org.koin.core.scope.Scope
import di.parameters.a_2

internal class EthereumCacheStoreProvider : Function2<Scope, a_2,
    EthereumAssetCacheDataStore> {
    override fun invoke(
        scope: Scope, parameters: a_2
    ): EthereumAssetCacheDataStore {
        // Same shape as the remote store factory: three arguments resolved from the scope by type,
        // a new cache store per invocation, parameters unused.
        return EthereumAssetCacheDataStoreImpl(scope.get(), scope.get(), scope.get())
    }

    private object Holder {
        val INSTANCE = EthereumCacheStoreProvider()
    }

    companion object {
        val instance: Function2<Scope, a_2, EthereumAssetCacheDataStore> =
            Holder.INSTANCE
    }
}
