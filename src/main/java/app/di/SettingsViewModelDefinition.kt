package app.di

import kava.KavaService
import kava.viewmodel.KavaGenerateViewModel
import org.koin.core.scope.Scope

/**
 * Builds KavaGenerateViewModel. The eventTracker binding is looked up by the constructor's
 * declared parameter type, which is not named here.
 */
internal object SettingsViewModelDefinition :
    Function2<Scope, qv.a_2, KavaGenerateViewModel> {
    override fun invoke(
        scope: Scope,
        parameters: qv.a_2,
    ): KavaGenerateViewModel = KavaGenerateViewModel(
        kavaService = scope.get<KavaService>(),
        eventTracker = scope.get(),
    )
}
