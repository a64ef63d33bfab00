package app.di

/**
 * Each call resolves WalletDataSource by type and returns a new ManageChainsViewModel.
 */
object ManageChainsViewModelFactory : Function2<org.koin.core.scope.Scope, org.koin.core.parameter.ParametersHolder, app.selection.ManageChainsViewModel> {
  override fun invoke(
    scope: org.koin.core.scope.Scope,
    parameters: org.koin.core.parameter.ParametersHolder,
  ): app.selection.ManageChainsViewModel = app.selection.ManageChainsViewModel(
    repository = scope.get(clazz=app.wallet2.WalletDataSource::class, qualifier=null, parameters=null),
  )
}
