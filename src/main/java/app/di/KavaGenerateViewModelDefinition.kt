/*
 * Builds a KavaGenerateViewModel from the scope's KavaService, passed as kavaAssetRepository,
 * together with an analytics dependency.
 */
package app.di

import kava.KavaService
import kava.viewmodel.KavaGenerateViewModel
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder

internal object KavaGenerateViewModelDefinition :
    Function2<Scope, ParametersHolder, KavaGenerateViewModel> {
    /**
     * The analytics argument has no explicit type, so get infers it from the constructor
     * parameter.
     */
    override fun invoke(
        scope: Scope,
        parameters: ParametersHolder,
    ): KavaGenerateViewModel = KavaGenerateViewModel(
        kavaAssetRepository = scope.get<KavaService>(),
        analytics = scope.get(),
    )
}
