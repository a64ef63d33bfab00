/*
 * Builds a fresh MineZaViewModel on each call from the MineZaRepository and EventTracker resolved
 * by type from the Koin scope. The definition parameters go unused.
 */
package app.di

import app.events.EventTracker
import defi.browser.MineZaViewModel
import calberel.MineZaRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object MineZaViewModelFactory : (Scope, ParametersHolder) -> MineZaViewModel {
    override fun invoke(scope: Scope, parameters: ParametersHolder): MineZaViewModel =
        MineZaViewModel(
            scope.get<MineZaRepository>(),
            scope.get<EventTracker>(),
        )
}
