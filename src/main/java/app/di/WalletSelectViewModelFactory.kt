package app.di

/**
 * Makes no lookups in the scope; each call simply constructs a new WalletSelectViewModel.
 */
object WalletSelectViewModelFactory : Function2<org.koin.core.scope.Scope, org.koin.core.parameter.ParametersHolder, app.swap.ui.WalletSelectViewModel> {
  override fun invoke(
    scope: org.koin.core.scope.Scope,
    parameters: org.koin.core.parameter.ParametersHolder,
  ): app.swap.ui.WalletSelectViewModel = app.swap.ui.WalletSelectViewModel()
}
