/*
 * Creates WalletCreateAuthenticationViewModel for Koin, filling its two constructor parameters
 * from the scope passed to invoke; a single shared provider serves all requests.
 */
package app.di

import app.seed.WalletCreateAuthenticationViewModel
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder

internal class WalletCreateAuthenticationViewModelProvider : Function2<Scope, ParametersHolder,
    WalletCreateAuthenticationViewModel> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): WalletCreateAuthenticationViewModel {
        // A new view model is built on every call, and a missing definition for either parameter
        // type makes Koin throw here.
        return WalletCreateAuthenticationViewModel(scope.get(), scope.get())
    }

    private object Holder {
        val INSTANCE = WalletCreateAuthenticationViewModelProvider()
    }

    companion object {
        val instance: Function2<Scope, ParametersHolder, WalletCreateAuthenticationViewModel> =
            Holder.INSTANCE
    }
}
