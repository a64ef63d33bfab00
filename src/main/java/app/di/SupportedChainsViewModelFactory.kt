package app.di

import app.chain.ChainRegistry
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import wallet.watch.presentation.SupportedChainsViewModel

/**
 * Resolves ChainRegistry only and returns a new SupportedChainsViewModel; parameters go unused.
 */
internal object SupportedChainsViewModelFactory : (Scope, ParametersHolder) -> SupportedChainsViewModel {
    override fun invoke(scope: Scope, parameters: ParametersHolder): SupportedChainsViewModel =
        SupportedChainsViewModel(
            scope.get<ChainRegistry>(),
        )
}
