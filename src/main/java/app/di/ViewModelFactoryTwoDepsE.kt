package app.di

/**
 * Builds a new SwapChainViewModel per call; EventTracker is resolved before ChainRegistry, both by
 * type alone.
 */
object ViewModelFactoryTwoDepsE : Function2<scope.AddressResolution, di.parameters.DefinitionParameters, app.swap.ui.SwapChainViewModel> {
  override fun invoke(
    p1: scope.AddressResolution,
    p2: di.parameters.DefinitionParameters,
  ): app.swap.ui.SwapChainViewModel = app.swap.ui.SwapChainViewModel(
    eventTracker = p1.get(clazz=app.events.EventTracker::class, qualifier=null, ps=null),
    chainRegistry = p1.get(clazz=app.chain.ChainRegistry::class, qualifier=null, ps=null),
  )
}
