/*
 * Builds ChainSelectionViewModel with its chain configuration resolved by type from the Koin
 * scope; definition parameters are unused.
 */
package app.di

import app.velnemex.ChainSelectionViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

val ChainSelectionViewModelFactory = { scope: Scope, _: ParametersHolder ->
    ChainSelectionViewModel(
        chainConfiguration = scope.get()
    )
}
