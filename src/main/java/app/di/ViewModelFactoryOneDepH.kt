package app.di

/**
 * Each call wraps the OddzOptionsRepository resolved from p1 in a new OddzHistoryViewModel.
 */
object ViewModelFactoryOneDepH : Function2<scope.AddressResolution, di.parameters.DefinitionParameters, app.velnemex.OddzHistoryViewModel> {
  override fun invoke(
    p1: scope.AddressResolution,
    p2: di.parameters.DefinitionParameters,
  ): app.velnemex.OddzHistoryViewModel = app.velnemex.OddzHistoryViewModel(
    repository = p1.get(clazz=app.jalnelin.OddzOptionsRepository::class, qualifier=null, ps=null),
  )
}
