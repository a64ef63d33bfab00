/*
 * Builds a KavaPaybackViewModel with the same two dependencies as the generate screen: KavaService
 * as kavaAssetRepository, plus analytics resolved by its inferred type.
 */
package app.di

import kava.KavaService
import kava.viewmodel.KavaPaybackViewModel
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder

internal object KavaPaybackViewModelDefinition :
  Function2<Scope, ParametersHolder, KavaPaybackViewModel> {
  override fun invoke(
    scope: Scope,
    parameters: ParametersHolder,
  ): KavaPaybackViewModel = KavaPaybackViewModel(
    kavaAssetRepository = scope.get<KavaService>(),
    analytics = scope.get()
  )
}
