/*
 * Creates OnboardingViewModel for Koin from two scope-resolved dependencies; a single provider,
 * created lazily through Holder, serves all requests.
 */
package app.di

import onboarding.OnboardingViewModel
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder

internal class OnboardingViewModelProvider : Function2<Scope, ParametersHolder,
    OnboardingViewModel> {
    override fun invoke(
        scope: Scope,
        parameters: ParametersHolder
    ): OnboardingViewModel {
        // Both arguments are resolved by their constructor parameter types; Koin throws here if
        // either type is not defined.
        return OnboardingViewModel(scope.get(), scope.get())
    }

    private object Holder {
        val INSTANCE = OnboardingViewModelProvider()
    }

    companion object {
        val instance: Function2<Scope, ParametersHolder, OnboardingViewModel> =
            Holder.INSTANCE
    }
}
