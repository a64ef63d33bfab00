package app.di

/**
 * Stateless factory; each call builds a fresh TokenSafetyReviewViewModel from two type-only
 * lookups in p1.
 */
object ViewModelFactoryTwoDepsA : Function2<scope.AddressResolution, di.parameters.DefinitionParameters, app.exchange.TokenSafetyReviewViewModel> {
  override fun invoke(
    p1: scope.AddressResolution,
    p2: di.parameters.DefinitionParameters,
  ): app.exchange.TokenSafetyReviewViewModel = app.exchange.TokenSafetyReviewViewModel(
    chainInfoProvider = p1.get(clazz=app.swap2.ChainInfoProvider::class, qualifier=null, ps=null),
    eventTracker = p1.get(clazz=app.events.EventTracker::class, qualifier=null, ps=null),
  )
}
