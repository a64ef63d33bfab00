/*
 * Builds SeedConfirmationViewModel for Koin with two dependencies pulled from the requesting
 * scope; the provider itself is created once and shared through the companion.
 */
package app.di

import app.seed.SeedConfirmationViewModel
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder

internal class SeedConfirmationViewModelProvider : Function2<Scope, ParametersHolder,
    SeedConfirmationViewModel> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): SeedConfirmationViewModel {
        // Each call makes a new view model, and its dependencies come from the scope handed to
        // invoke, not from the provider.
        return SeedConfirmationViewModel(scope.get(), scope.get())
    }

    private object Holder {
        val INSTANCE = SeedConfirmationViewModelProvider()
    }

    companion object {
        val instance: Function2<Scope, ParametersHolder, SeedConfirmationViewModel> =
            Holder.INSTANCE
    }
}
