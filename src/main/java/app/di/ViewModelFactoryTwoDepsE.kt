package app.di

/**
 * Builds a new ChainSelectionViewModel per call; EventTracker is resolved before ChainRegistry, both by
 * type alone.
 */
object ViewModelFactoryTwoDepsE : Function2<org.koin.core.scope.Scope, org.koin.core.parameter.ParametersHolder, app.swap.ui.ChainSelectionViewModel> {
  override fun invoke(
    p1: org.koin.core.scope.Scope,
    p2: org.koin.core.parameter.ParametersHolder,
  ): app.swap.ui.ChainSelectionViewModel = app.swap.ui.ChainSelectionViewModel(
    analytics = p1.get(clazz=app.events.EventTracker::class, qualifier=null, parameters=null),
    frontierChainConfiguration = p1.get(clazz=app.chain.ChainRegistry::class, qualifier=null, parameters=null),
  )
}
