/*
 * Constructs WalletImportViewModel for Koin from three scope-resolved dependencies, through a
 * provider created once in Holder and shared through the companion.
 */
package app.di

import app.wallet.imports.WalletImportViewModel
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder

internal class WalletImportViewModelProvider : Function2<Scope, ParametersHolder,
    WalletImportViewModel> {
    override fun invoke(
        scope: Scope,
        parameters: ParametersHolder
    ): WalletImportViewModel {
        // Each of the three lookups is typed by its constructor position, so the calls must track
        // the constructor's parameter count.
        return WalletImportViewModel(scope.get(), scope.get(), scope.get())
    }

    private object Holder {
        val INSTANCE = WalletImportViewModelProvider()
    }

    companion object {
        val instance: Function2<Scope, ParametersHolder, WalletImportViewModel> =
            Holder.INSTANCE
    }
}
