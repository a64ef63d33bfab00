package app.di

/**
 * Each call resolves three dependencies from p1 in the order written, with no qualifiers, then
 * builds a new SplashViewModel.
 */
object ViewModelFactoryThreeDepsA : Function2<org.koin.core.scope.Scope, org.koin.core.parameter.ParametersHolder, splash.SplashViewModel> {
  override fun invoke(
    p1: org.koin.core.scope.Scope,
    p2: org.koin.core.parameter.ParametersHolder,
  ): splash.SplashViewModel = splash.SplashViewModel(
    splashRepository = p1.get(clazz=featureflags.FeatureToggleSource::class, qualifier=null, parameters=null),
    analytics = p1.get(clazz=app.events.EventTracker::class, qualifier=null, parameters=null),
    frontierChainConfiguration = p1.get(clazz=app.chain.ChainRegistry::class, qualifier=null, parameters=null),
  )
}
