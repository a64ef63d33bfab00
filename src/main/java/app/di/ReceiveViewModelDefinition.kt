package app.di

import kava.KavaService
import kava.viewmodel.KavaPaybackViewModel
import org.koin.core.scope.Scope

/**
 * Matches the other Kava view models: KavaService is requested by explicit type and eventTracker
 * by inference.
 */
internal object ReceiveViewModelDefinition :
  Function2<Scope, qv.a_2, KavaPaybackViewModel> {
  override fun invoke(
    scope: Scope,
    parameters: qv.a_2,
  ): KavaPaybackViewModel = KavaPaybackViewModel(
    kavaService = scope.get<KavaService>(),
    eventTracker = scope.get()
  )
}
