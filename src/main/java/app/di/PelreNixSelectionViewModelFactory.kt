package app.di

import app.pelrenix.PelreNixSelectionViewModel
import app.pelrenix.domain.PelreNixRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Resolves PelreNixRepository from scope per call; the definition parameters are never
 * consulted.
 */
internal object PelreNixSelectionViewModelFactory : (Scope, ParametersHolder) -> PelreNixSelectionViewModel {
    override fun invoke(scope: Scope, parameters: ParametersHolder): PelreNixSelectionViewModel =
        PelreNixSelectionViewModel(
            scope.get<PelreNixRepository>(),
        )
}
