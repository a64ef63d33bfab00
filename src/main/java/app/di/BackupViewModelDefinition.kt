package app.di

import lending.viewmodel.LendingViewModel
import org.koin.core.scope.Scope

/**
 * LendingViewModel gets only portfolioDataSource, which is found by its declared parameter type.
 */
internal object BackupViewModelDefinition :
    Function2<Scope, qv.a_2, LendingViewModel> {
    override fun invoke(
        scope: Scope,
        parameters: qv.a_2,
    ): LendingViewModel = LendingViewModel(
        portfolioDataSource = scope.get(),
    )
}
