/*
 * Gives Koin a FlagViewModel that needs nothing from the scope, through one shared provider held
 * in Holder.
 */
package app.di

import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder
import staking.presentation.FlagViewModel

internal class FlagViewModelProvider : Function2<Scope, ParametersHolder,
    FlagViewModel> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): FlagViewModel {
        // Each call constructs a new FlagViewModel with no arguments.
        return FlagViewModel()
    }

    private object Holder {
        val INSTANCE = FlagViewModelProvider()
    }

    companion object {
        val instance: Function2<Scope, ParametersHolder, FlagViewModel> =
            Holder.INSTANCE
    }
}
