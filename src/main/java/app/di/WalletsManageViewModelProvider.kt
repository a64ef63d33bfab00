/*
 * Provides WalletsManageViewModel to Koin, resolving both constructor dependencies from the
 * requesting scope, through one provider created lazily in Holder.
 */
package app.di

import app.selection.WalletsManageViewModel
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder

internal class WalletsManageViewModelProvider : Function2<Scope, ParametersHolder,
    WalletsManageViewModel> {
    override fun invoke(
        scope: Scope,
        parameters: ParametersHolder
    ): WalletsManageViewModel {
        // Each call returns a new view model; Koin throws here if either dependency type is not
        // defined.
        return WalletsManageViewModel(scope.get(), scope.get())
    }

    private object Holder {
        val INSTANCE = WalletsManageViewModelProvider()
    }

    companion object {
        val instance: Function2<Scope, ParametersHolder, WalletsManageViewModel> =
            Holder.INSTANCE
    }
}
