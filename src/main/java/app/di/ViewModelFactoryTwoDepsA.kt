package app.di

/**
 * Stateless factory; each call builds a fresh TokenSafetyReviewViewModel from two type-only
 * lookups in p1.
 */
object ViewModelFactoryTwoDepsA : Function2<org.koin.core.scope.Scope, org.koin.core.parameter.ParametersHolder, app.exchange.TokenSafetyReviewViewModel> {
  override fun invoke(
    p1: org.koin.core.scope.Scope,
    p2: org.koin.core.parameter.ParametersHolder,
  ): app.exchange.TokenSafetyReviewViewModel = app.exchange.TokenSafetyReviewViewModel(
    repository = p1.get(clazz=app.swap2.ChainInfoProvider::class, qualifier=null, parameters=null),
    analytics = p1.get(clazz=app.events.EventTracker::class, qualifier=null, parameters=null),
  )
}
