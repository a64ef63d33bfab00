package app.di

import org.koin.core.scope.Scope
import walletconnect2.WalletConnectRepository
import walletconnect4.WalletConnectViewModel3
import org.koin.core.parameter.ParametersHolder

/**
 * Receives whatever WalletConnectRepository the scope holds, such as the
 * WalletConnectRepositoryImpl built by TransferProcessorDefinition.
 */
internal object SwapViewModelDefinition :
    Function2<Scope, ParametersHolder, WalletConnectViewModel3> {
    override fun invoke(
        scope: Scope,
        parameters: ParametersHolder,
    ): WalletConnectViewModel3 = WalletConnectViewModel3(
        walletConnectRepository = scope.get<WalletConnectRepository>(),
        eventTracker = scope.get(),
    )
}
