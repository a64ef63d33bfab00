package app.di

/**
 * Resolves nothing from the scope; each call constructs a new ExchangeViewModel.
 */
object ExchangeViewModelFactory : Function2<org.koin.core.scope.Scope, org.koin.core.parameter.ParametersHolder, app.exchange.ExchangeViewModel> {
  override fun invoke(
    scope: org.koin.core.scope.Scope,
    parameters: org.koin.core.parameter.ParametersHolder,
  ): app.exchange.ExchangeViewModel = app.exchange.ExchangeViewModel()
}
