package app.di

/**
 * Makes the same two lookups as the market option factory, in the same order, feeding a new
 * OddzPositionDetailViewModel.
 */
object ViewModelFactoryTwoDepsH : Function2<scope.AddressResolution, di.parameters.DefinitionParameters, app.velnemex.OddzPositionDetailViewModel> {
  override fun invoke(
    p1: scope.AddressResolution,
    p2: di.parameters.DefinitionParameters,
  ): app.velnemex.OddzPositionDetailViewModel = app.velnemex.OddzPositionDetailViewModel(
    repository = p1.get(clazz=app.jalnelin.OddzOptionsRepository::class, qualifier=null, ps=null),
    chainRegistry = p1.get(clazz=app.chain.ChainRegistry::class, qualifier=null, ps=null),
  )
}
