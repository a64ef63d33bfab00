package app.di

/**
 * Resolves nothing from p1; each call constructs a new ExchangeViewModel.
 */
object ViewModelFactoryZeroDepsD : Function2<scope.AddressResolution, di.parameters.DefinitionParameters, app.exchange.ExchangeViewModel> {
  override fun invoke(
    p1: scope.AddressResolution,
    p2: di.parameters.DefinitionParameters,
  ): app.exchange.ExchangeViewModel = app.exchange.ExchangeViewModel()
}
