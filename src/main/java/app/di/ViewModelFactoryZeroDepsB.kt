package app.di

/**
 * Makes no lookups in p1; each call simply constructs a new WalletSelectViewModel.
 */
object ViewModelFactoryZeroDepsB : Function2<org.koin.core.scope.Scope, org.koin.core.parameter.ParametersHolder, app.swap.ui.WalletSelectViewModel> {
  override fun invoke(
    p1: org.koin.core.scope.Scope,
    p2: org.koin.core.parameter.ParametersHolder,
  ): app.swap.ui.WalletSelectViewModel = app.swap.ui.WalletSelectViewModel()
}
