package app.di

/**
 * Builds a new SwapChainViewModel per call; EventTracker is resolved before ChainRegistry, both by
 * type alone.
 */
object ViewModelFactoryTwoDepsE : Function2<org.koin.core.scope.Scope, org.koin.core.parameter.ParametersHolder, app.swap.ui.SwapChainViewModel> {
  override fun invoke(
    p1: org.koin.core.scope.Scope,
    p2: org.koin.core.parameter.ParametersHolder,
  ): app.swap.ui.SwapChainViewModel = app.swap.ui.SwapChainViewModel(
    eventTracker = p1.get(clazz=app.events.EventTracker::class, qualifier=null, parameters=null),
    chainRegistry = p1.get(clazz=app.chain.ChainRegistry::class, qualifier=null, parameters=null),
  )
}
