/*
 * Gives Koin the Ethereum asset remote store, assembled from three scope-resolved dependencies,
 * through a provider created once in Holder and shared through the companion.
 */
package app.di

import com.rentenix.chain.ethereum.data.EthereumAssetRemoteDataStore
import com.rentenix.chain.ethereum.data.EthereumAssetRemoteDataStoreImpl
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder

internal class EthereumRemoteStoreProvider : Function2<Scope, ParametersHolder,
    EthereumAssetRemoteDataStore> {
    override fun invoke(
        scope: Scope, parameters: ParametersHolder
    ): EthereumAssetRemoteDataStore {
        // Adding or removing a constructor parameter on the store needs a matching scope.get()
        // here, because each call's type is inferred from its position.
        return EthereumAssetRemoteDataStoreImpl(scope.get(), scope.get(), scope.get())
    }

    private object Holder {
        val INSTANCE = EthereumRemoteStoreProvider()
    }

    companion object {
        val instance: Function2<Scope, ParametersHolder, EthereumAssetRemoteDataStore> =
            Holder.INSTANCE
    }
}
