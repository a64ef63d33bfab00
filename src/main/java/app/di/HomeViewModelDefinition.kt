/*
 * Koin definitions for two view models: HomeViewModel, under the local alias HomeViewModel2, gets
 * two positional scope lookups, and MintUsdxViewModel gets two named ones.
 */
package app.di

import app.home.HomeViewModel as HomeViewModel2
import kava.KavaService
import kava.viewmodel.MintUsdxViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object HomeViewModelDefinition : Function2<Scope, ParametersHolder, HomeViewModel2> {
    override fun invoke(scope: Scope, params: ParametersHolder): HomeViewModel2 {
        return HomeViewModel2(scope.get(), scope.get())
    }
}

internal object MintUsdxViewModelDefinition :
    Function2<Scope, ParametersHolder, MintUsdxViewModel> {
    /**
     * The explicit KavaService type argument makes Koin resolve the KavaService binding, whatever
     * type the kavaAssetRepository parameter declares.
     */
    override fun invoke(
        scope: Scope,
        parameters: ParametersHolder,
    ): MintUsdxViewModel = MintUsdxViewModel(
        kavaAssetRepository = scope.get<KavaService>(),
        analytics = scope.get(),
    )
}
