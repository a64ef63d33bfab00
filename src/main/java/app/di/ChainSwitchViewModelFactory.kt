package app.di

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import wallet.watch.presentation.ChainSwitchViewModel

/**
 * Constructs ChainSwitchViewModel with no dependencies; scope and parameters are both unread.
 */
internal object ChainSwitchViewModelFactory : (Scope, ParametersHolder) -> ChainSwitchViewModel {
    override fun invoke(scope: Scope, parameters: ParametersHolder): ChainSwitchViewModel =
        ChainSwitchViewModel(
        )
}
