/*
 * Supplies Koin with the Ethereum asset cache store, built from three dependencies that the
 * calling scope resolves; one provider object, exposed as the companion's instance, serves every
 * lookup.
 */
package app.di

import com.rentenix.chain.ethereum.data.EthereumAssetCacheDataStore
import com.rentenix.chain.ethereum.data.EthereumAssetCacheDataStoreImpl
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder

internal class EthereumCacheStoreProvider : Function2<Scope, ParametersHolder,
    EthereumAssetCacheDataStore> {
    override fun invoke(
        scope: Scope, parameters: ParametersHolder
    ): EthereumAssetCacheDataStore {
        // Each scope.get() takes its type from the constructor parameter in that position, and
        // Koin throws if the scope has no definition for it.
        return EthereumAssetCacheDataStoreImpl(scope.get(), scope.get(), scope.get())
    }

    private object Holder {
        val INSTANCE = EthereumCacheStoreProvider()
    }

    companion object {
        val instance: Function2<Scope, ParametersHolder, EthereumAssetCacheDataStore> =
            Holder.INSTANCE
    }
}
