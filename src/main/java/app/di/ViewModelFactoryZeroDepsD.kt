package app.di

/**
 * Resolves nothing from p1; each call constructs a new ExchangeViewModel.
 */
object ViewModelFactoryZeroDepsD : Function2<org.koin.core.scope.Scope, org.koin.core.parameter.ParametersHolder, app.exchange.ExchangeViewModel> {
  override fun invoke(
    p1: org.koin.core.scope.Scope,
    p2: org.koin.core.parameter.ParametersHolder,
  ): app.exchange.ExchangeViewModel = app.exchange.ExchangeViewModel()
}
