package app.di

import app.pelrenix.PelreNixSelectionViewModel
import app.pelrenix.domain.PelreNixRepository
import di.parameters.DefinitionParameters
import tv.Scope

/**
 * Resolves PelreNixRepository from scope per call; the definition parameters are never
 * consulted.
 */
internal object ViewModelFactoryOneDependencyD : (Scope, DefinitionParameters) -> PelreNixSelectionViewModel {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): PelreNixSelectionViewModel =
        PelreNixSelectionViewModel(
            scope.get<PelreNixRepository>(),
        )
}
