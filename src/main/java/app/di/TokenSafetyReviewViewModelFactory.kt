package app.di

/**
 * Stateless factory; each call builds a fresh TokenSafetyReviewViewModel from two type-only
 * lookups in the scope.
 */
object TokenSafetyReviewViewModelFactory : Function2<org.koin.core.scope.Scope, org.koin.core.parameter.ParametersHolder, app.exchange.TokenSafetyReviewViewModel> {
  override fun invoke(
    scope: org.koin.core.scope.Scope,
    parameters: org.koin.core.parameter.ParametersHolder,
  ): app.exchange.TokenSafetyReviewViewModel = app.exchange.TokenSafetyReviewViewModel(
    repository = scope.get(clazz=app.swap2.ChainInfoProvider::class, qualifier=null, parameters=null),
    analytics = scope.get(clazz=app.events.EventTracker::class, qualifier=null, parameters=null),
  )
}
