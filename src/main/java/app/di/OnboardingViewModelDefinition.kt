package app.di

import app.assets.ManageAssetsViewModel
import app.portfolio2.BalanceSource
import org.koin.core.scope.Scope

/**
 * ManageAssetsViewModel needs a BalanceSource binding, and creation throws if the scope has none.
 */
internal object OnboardingViewModelDefinition :
    Function2<Scope, qv.a_2, ManageAssetsViewModel> {
    override fun invoke(
        scope: Scope,
        parameters: qv.a_2,
    ): ManageAssetsViewModel = ManageAssetsViewModel(
        balanceSource = scope.get<BalanceSource>(),
    )
}
