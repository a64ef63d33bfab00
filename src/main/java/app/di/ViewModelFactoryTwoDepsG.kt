package app.di

/**
 * Each call resolves OddzOptionsRepository, then ChainRegistry, both unqualified, and builds a new
 * OddzMarketOptionViewModel.
 */
object ViewModelFactoryTwoDepsG : Function2<scope.AddressResolution, di.parameters.DefinitionParameters, oddz.viewmodel.OddzMarketOptionViewModel> {
  override fun invoke(
    p1: scope.AddressResolution,
    p2: di.parameters.DefinitionParameters,
  ): oddz.viewmodel.OddzMarketOptionViewModel = oddz.viewmodel.OddzMarketOptionViewModel(
    repository = p1.get(clazz=app.jalnelin.OddzOptionsRepository::class, qualifier=null, ps=null),
    chainRegistry = p1.get(clazz=app.chain.ChainRegistry::class, qualifier=null, ps=null),
  )
}
