package app.di

/**
 * Builds a new CurrencySelectionViewModel per call; EventTracker, resolved by type, is its sole
 * dependency.
 */
object ViewModelFactoryOneDepK : Function2<scope.AddressResolution, di.parameters.DefinitionParameters, app.currencyselection.CurrencySelectionViewModel> {
  override fun invoke(
    p1: scope.AddressResolution,
    p2: di.parameters.DefinitionParameters,
  ): app.currencyselection.CurrencySelectionViewModel = app.currencyselection.CurrencySelectionViewModel(
    eventTracker = p1.get(clazz=app.events.EventTracker::class, qualifier=null, ps=null),
  )
}
