/*
 * Builds the chain history view model over ChainDataSource, which homeModule binds to
 * app.chain2.ChainAssetUseCaseImpl.
 */
package app.di

object ChainHistoryViewModelFactory : Function2<org.koin.core.scope.Scope, org.koin.core.parameter.ParametersHolder, history.ChainHistoryViewModel> {
  /**
   * That binding is a factory, so each view model gets its own data source.
   */
  override fun invoke(
    scope: org.koin.core.scope.Scope,
    parameters: org.koin.core.parameter.ParametersHolder,
  ): history.ChainHistoryViewModel = history.ChainHistoryViewModel(
    useCase = scope.get(clazz=app.chain2.ChainDataSource::class, qualifier=null, parameters=null),
  )
}
