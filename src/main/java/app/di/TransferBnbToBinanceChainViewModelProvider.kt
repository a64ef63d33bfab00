/*
 * Supplies Koin with TransferBnbToBinanceChainViewModel, whose two constructor dependencies are
 * resolved from the scope at creation time; the provider is one shared object reached through its
 * companion instance.
 */
package app.di

import kava.viewmodel.TransferBnbToBinanceChainViewModel
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder

internal class TransferBnbToBinanceChainViewModelProvider :
    Function2<Scope, ParametersHolder, TransferBnbToBinanceChainViewModel> {
    override fun invoke(
        scope: Scope,
        parameters: ParametersHolder
    ): TransferBnbToBinanceChainViewModel {
        // Types come from the constructor's parameter list, so a parameter added or removed there
        // needs a matching scope.get() here.
        return TransferBnbToBinanceChainViewModel(scope.get(), scope.get())
    }

    private object Holder {
        val INSTANCE = TransferBnbToBinanceChainViewModelProvider()
    }

    companion object {
        val instance: Function2<Scope, ParametersHolder, TransferBnbToBinanceChainViewModel> =
            Holder.INSTANCE
    }
}
