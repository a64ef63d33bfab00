/*
 * Each call returns a new WalletConnectRepositoryImpl as the WalletConnectRepository, its five
 * named dependencies each resolved from the scope by the type of their parameter, with no
 * qualifier.
 */
package app.di

import org.koin.core.scope.Scope
import walletconnect2.WalletConnectRepository
import walletconnect2.WalletConnectRepositoryImpl
import org.koin.core.parameter.ParametersHolder

internal object WalletConnectRepositoryDefinition :
    Function2<Scope, ParametersHolder, WalletConnectRepository> {
    override fun invoke(
        scope: Scope,
        parameters: ParametersHolder,
    ): WalletConnectRepository = WalletConnectRepositoryImpl(
        cacheDataSource = scope.get(),
        remoteDataSource = scope.get(),
        frontierChainConfiguration = scope.get(),
        walletCoreServiceProvider = scope.get(),
        walletsCacheDataStore = scope.get(),
    )
}
