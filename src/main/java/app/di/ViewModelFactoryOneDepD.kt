package app.di

/**
 * Each call resolves OddzOptionsRepository by type and wraps it in a new SwapOptionsViewModel.
 */
object ViewModelFactoryOneDepD : Function2<scope.AddressResolution, di.parameters.DefinitionParameters, app.swap.ui.SwapOptionsViewModel> {
  override fun invoke(
    p1: scope.AddressResolution,
    p2: di.parameters.DefinitionParameters,
  ): app.swap.ui.SwapOptionsViewModel = app.swap.ui.SwapOptionsViewModel(
    repository = p1.get(clazz=app.jalnelin.OddzOptionsRepository::class, qualifier=null, ps=null),
  )
}
