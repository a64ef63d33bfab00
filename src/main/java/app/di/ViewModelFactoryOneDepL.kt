package app.di

/**
 * Each call resolves ChainDataSource by type and returns a new ChainHistoryViewModel.
 */
object ViewModelFactoryOneDepL : Function2<org.koin.core.scope.Scope, org.koin.core.parameter.ParametersHolder, history.ChainHistoryViewModel> {
  override fun invoke(
    p1: org.koin.core.scope.Scope,
    p2: org.koin.core.parameter.ParametersHolder,
  ): history.ChainHistoryViewModel = history.ChainHistoryViewModel(
    useCase = p1.get(clazz=app.chain2.ChainDataSource::class, qualifier=null, parameters=null),
  )
}
