package app.di

/**
 * Each call resolves OddzOptionsRepository, then EventTracker, both unqualified, into a new
 * OddzPositionViewModel.
 */
object ViewModelFactoryTwoDepsD : Function2<org.koin.core.scope.Scope, org.koin.core.parameter.ParametersHolder, app.velnemex.OddzPositionViewModel> {
  override fun invoke(
    p1: org.koin.core.scope.Scope,
    p2: org.koin.core.parameter.ParametersHolder,
  ): app.velnemex.OddzPositionViewModel = app.velnemex.OddzPositionViewModel(
    oddzOptionsRepository = p1.get(clazz=app.jalnelin.OddzOptionsRepository::class, qualifier=null, parameters=null),
    analytics = p1.get(clazz=app.events.EventTracker::class, qualifier=null, parameters=null),
  )
}
