package app.di

/**
 * Builds a new ChainSelectionViewModel per call; EventTracker is resolved before ChainRegistry, both by
 * type alone.
 */
object SwapChainSelectionViewModelFactory : Function2<org.koin.core.scope.Scope, org.koin.core.parameter.ParametersHolder, app.swap.ui.ChainSelectionViewModel> {
  override fun invoke(
    scope: org.koin.core.scope.Scope,
    parameters: org.koin.core.parameter.ParametersHolder,
  ): app.swap.ui.ChainSelectionViewModel = app.swap.ui.ChainSelectionViewModel(
    analytics = scope.get(clazz=app.events.EventTracker::class, qualifier=null, parameters=null),
    frontierChainConfiguration = scope.get(clazz=app.chain.ChainRegistry::class, qualifier=null, parameters=null),
  )
}
