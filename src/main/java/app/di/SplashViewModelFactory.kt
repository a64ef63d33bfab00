package app.di

/**
 * Each call resolves three dependencies from the scope in the order written, with no qualifiers, then
 * builds a new SplashViewModel.
 */
object SplashViewModelFactory : Function2<org.koin.core.scope.Scope, org.koin.core.parameter.ParametersHolder, splash.SplashViewModel> {
  override fun invoke(
    scope: org.koin.core.scope.Scope,
    parameters: org.koin.core.parameter.ParametersHolder,
  ): splash.SplashViewModel = splash.SplashViewModel(
    splashRepository = scope.get(clazz=featureflags.FeatureToggleSource::class, qualifier=null, parameters=null),
    analytics = scope.get(clazz=app.events.EventTracker::class, qualifier=null, parameters=null),
    frontierChainConfiguration = scope.get(clazz=app.chain.ChainRegistry::class, qualifier=null, parameters=null),
  )
}
