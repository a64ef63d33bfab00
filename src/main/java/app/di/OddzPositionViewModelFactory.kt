/*
 * Supplies OddzPositionViewModel to Koin through a stateless object, so one factory serves every
 * request. EventTracker is handed over as the analytics argument. The parameters holder is never
 * read, and a missing binding for either type makes scope.get throw.
 */
package app.di

/**
 * Each call resolves OddzOptionsRepository, then EventTracker, both unqualified, into a new
 * OddzPositionViewModel.
 */
object OddzPositionViewModelFactory : Function2<org.koin.core.scope.Scope, org.koin.core.parameter.ParametersHolder, app.velnemex.OddzPositionViewModel> {
  override fun invoke(
    scope: org.koin.core.scope.Scope,
    parameters: org.koin.core.parameter.ParametersHolder,
  ): app.velnemex.OddzPositionViewModel = app.velnemex.OddzPositionViewModel(
    oddzOptionsRepository = scope.get(clazz=app.jalnelin.OddzOptionsRepository::class, qualifier=null, parameters=null),
    analytics = scope.get(clazz=app.events.EventTracker::class, qualifier=null, parameters=null),
  )
}
