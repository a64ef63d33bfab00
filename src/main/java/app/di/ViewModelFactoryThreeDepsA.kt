package app.di

/**
 * Each call resolves three dependencies from p1 in the order written, with no qualifiers, then
 * builds a new SplashViewModel.
 */
object ViewModelFactoryThreeDepsA : Function2<scope.AddressResolution, di.parameters.DefinitionParameters, splash.SplashViewModel> {
  override fun invoke(
    p1: scope.AddressResolution,
    p2: di.parameters.DefinitionParameters,
  ): splash.SplashViewModel = splash.SplashViewModel(
    featureToggleSource = p1.get(clazz=featureflags.FeatureToggleSource::class, qualifier=null, ps=null),
    eventTracker = p1.get(clazz=app.events.EventTracker::class, qualifier=null, ps=null),
    chainRegistry = p1.get(clazz=app.chain.ChainRegistry::class, qualifier=null, ps=null),
  )
}
