/*
 * Gives Koin a TransferBnbToKavaChainViewModel built from two dependencies of the requesting
 * scope, using one provider created lazily in Holder and exposed through the companion.
 */
package app.di

import kava.viewmodel.TransferBnbToKavaChainViewModel
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder

internal class TransferBnbToKavaChainViewModelProvider :
    Function2<Scope, ParametersHolder, TransferBnbToKavaChainViewModel> {
    override fun invoke(
        scope: Scope, parameters: ParametersHolder
    ): TransferBnbToKavaChainViewModel {
        // Each scope.get() is typed by the constructor parameter it fills, and Koin throws if that
        // type has no definition.
        return TransferBnbToKavaChainViewModel(scope.get(), scope.get())
    }

    private object Holder {
        val INSTANCE = TransferBnbToKavaChainViewModelProvider()
    }

    companion object {
        val instance: Function2<Scope, ParametersHolder, TransferBnbToKavaChainViewModel> =
            Holder.INSTANCE
    }
}
