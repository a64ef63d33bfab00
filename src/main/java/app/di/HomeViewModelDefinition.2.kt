package app.di

import kava.KavaService
import kava.viewmodel.MintUsdxViewModel
import org.koin.core.scope.Scope

/**
 * Each call builds a new MintUsdxViewModel. The eventTracker binding is chosen by the declared
 * type of its parameter.
 */
internal object HomeViewModelDefinition :
    Function2<Scope, qv.a_2, MintUsdxViewModel> {
    override fun invoke(
        scope: Scope,
        parameters: qv.a_2,
    ): MintUsdxViewModel = MintUsdxViewModel(
        kavaService = scope.get<KavaService>(),
        eventTracker = scope.get(),
    )
}
