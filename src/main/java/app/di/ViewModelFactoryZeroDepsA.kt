package app.di

/**
 * Takes nothing from p1; every call returns a new ProviderViewModel.
 */
object ViewModelFactoryZeroDepsA : Function2<org.koin.core.scope.Scope, org.koin.core.parameter.ParametersHolder, app.swap.ui.ProviderViewModel> {
  override fun invoke(
    p1: org.koin.core.scope.Scope,
    p2: org.koin.core.parameter.ParametersHolder,
  ): app.swap.ui.ProviderViewModel = app.swap.ui.ProviderViewModel()
}
