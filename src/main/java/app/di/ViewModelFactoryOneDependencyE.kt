package app.di

import app.pelrenix.InterChainTransferViewModel
import app.pelrenix.domain.ChainTransactionService
import di.parameters.DefinitionParameters
import tv.Scope

/**
 * Only ChainTransactionService is pulled from scope; invoke ignores its definition parameters
 * argument.
 */
internal object ViewModelFactoryOneDependencyE : (Scope, DefinitionParameters) -> InterChainTransferViewModel {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): InterChainTransferViewModel =
        InterChainTransferViewModel(
            scope.get<ChainTransactionService>(),
        )
}
