/*
 * Constructs HomeViewModel for Koin from two dependencies found in the scope passed to invoke,
 * through a single provider reached as the companion's instance.
 */
package app.di

import app.home.HomeViewModel
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder

internal class HomeViewModelProvider : Function2<Scope, ParametersHolder,
    HomeViewModel> {
    override fun invoke(
        scope: Scope,
        parameters: ParametersHolder
    ): HomeViewModel {
        // The home repository and the chain registry come from the scope.
        return HomeViewModel(scope.get(), scope.get())
    }

    /**
     * Holder keeps the provider's only instance, created when Holder is first used.
     */
    private object Holder {
        val INSTANCE = HomeViewModelProvider()
    }

    companion object {
        val instance: Function2<Scope, ParametersHolder, HomeViewModel> =
            Holder.INSTANCE
    }
}
