package app.di

/**
 * Each call resolves OddzOptionsRepository, then EventTracker, both unqualified, into a new
 * OddzMarketsViewModel.
 */
object ViewModelFactoryTwoDepsD : Function2<scope.AddressResolution, di.parameters.DefinitionParameters, app.velnemex.OddzMarketsViewModel> {
  override fun invoke(
    p1: scope.AddressResolution,
    p2: di.parameters.DefinitionParameters,
  ): app.velnemex.OddzMarketsViewModel = app.velnemex.OddzMarketsViewModel(
    repository = p1.get(clazz=app.jalnelin.OddzOptionsRepository::class, qualifier=null, ps=null),
    eventTracker = p1.get(clazz=app.events.EventTracker::class, qualifier=null, ps=null),
  )
}
