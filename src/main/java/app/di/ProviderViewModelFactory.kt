package app.di

/**
 * Takes nothing from the scope; every call returns a new ProviderViewModel.
 */
object ProviderViewModelFactory : Function2<org.koin.core.scope.Scope, org.koin.core.parameter.ParametersHolder, app.swap.ui.ProviderViewModel> {
  override fun invoke(
    scope: org.koin.core.scope.Scope,
    parameters: org.koin.core.parameter.ParametersHolder,
  ): app.swap.ui.ProviderViewModel = app.swap.ui.ProviderViewModel()
}
