package app.di

/**
 * Builds a new SwapChainSelectionViewModel per call from the ChainRegistry resolved by type.
 */
object ViewModelFactoryOneDepI : Function2<scope.AddressResolution, di.parameters.DefinitionParameters, app.swap.ui.SwapChainSelectionViewModel> {
  override fun invoke(
    p1: scope.AddressResolution,
    p2: di.parameters.DefinitionParameters,
  ): app.swap.ui.SwapChainSelectionViewModel = app.swap.ui.SwapChainSelectionViewModel(
    chainRegistry = p1.get(clazz=app.chain.ChainRegistry::class, qualifier=null, ps=null),
  )
}
