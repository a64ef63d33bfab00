/*
 * Builds InterChainTransferViewModel over ChainTransactionService, which kavaModule binds to
 * InterChainTransferUseCaseImpl.
 */
package app.di

import app.pelrenix.InterChainTransferViewModel
import app.pelrenix.domain.ChainTransactionService
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object InterChainTransferViewModelFactory : (Scope, ParametersHolder) -> InterChainTransferViewModel {
    /**
     * The parameters are never read.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): InterChainTransferViewModel =
        InterChainTransferViewModel(
            scope.get<ChainTransactionService>(),
        )
}
