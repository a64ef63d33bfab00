package app.di

/**
 * Each call resolves ChainDataSource by type and returns a new ChainHistoryViewModel.
 */
object ViewModelFactoryOneDepL : Function2<scope.AddressResolution, di.parameters.DefinitionParameters, history.ChainHistoryViewModel> {
  override fun invoke(
    p1: scope.AddressResolution,
    p2: di.parameters.DefinitionParameters,
  ): history.ChainHistoryViewModel = history.ChainHistoryViewModel(
    dataSource = p1.get(clazz=app.chain2.ChainDataSource::class, qualifier=null, ps=null),
  )
}
