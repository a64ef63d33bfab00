package app.di

/**
 * Each call resolves WalletDataSource by type and returns a new SelectionViewModel.
 */
object ViewModelFactoryOneDepE : Function2<scope.AddressResolution, di.parameters.DefinitionParameters, app.selection.SelectionViewModel> {
  override fun invoke(
    p1: scope.AddressResolution,
    p2: di.parameters.DefinitionParameters,
  ): app.selection.SelectionViewModel = app.selection.SelectionViewModel(
    dataSource = p1.get(clazz=app.wallet2.WalletDataSource::class, qualifier=null, ps=null),
  )
}
