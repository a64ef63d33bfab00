package app.di

import kava.viewmodel.TransferBnbToBinanceChainViewModel
import kotlin.jvm.functions.Function2
import org.koin.core.scope.Scope
import di.parameters.a_2

internal class ProfileViewModelProvider :
    Function2<Scope, a_2, TransferBnbToBinanceChainViewModel> {
    override fun invoke(
        scope: Scope,
        parameters: a_2
    ): TransferBnbToBinanceChainViewModel {
        // A fresh view model per call, with two scope-resolved dependencies; the parameters are
        // accepted for the Function2 signature but ignored.
        return TransferBnbToBinanceChainViewModel(scope.get(), scope.get())
    }

    private object Holder {
        val INSTANCE = ProfileViewModelProvider()
    }

    companion object {
        val instance: Function2<Scope, a_2, TransferBnbToBinanceChainViewModel> =
            Holder.INSTANCE
    }
}
