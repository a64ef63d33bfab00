package app.di

import org.koin.core.scope.Scope
import walletconnect2.WalletConnectRepository
import walletconnect2.WalletConnectRepositoryImpl

internal object TransferProcessorDefinition :
    Function2<Scope, qv.a_2, WalletConnectRepository> {
    /**
     * All five dependencies are looked up by the declared types of their parameters. Each needs a
     * matching binding, or creation throws.
     */
    override fun invoke(
        scope: Scope,
        parameters: qv.a_2,
    ): WalletConnectRepository = WalletConnectRepositoryImpl(
        sessionStorage = scope.get(),
        remoteDataSource = scope.get(),
        chainRegistry = scope.get(),
        walletCoreService = scope.get(),
        wallet = scope.get(),
    )
}
