package app.di

/**
 * Each call wraps the OddzOptionsRepository resolved from p1 in a new OddzHistoryViewModel.
 */
object ViewModelFactoryOneDepH : Function2<org.koin.core.scope.Scope, org.koin.core.parameter.ParametersHolder, app.velnemex.OddzHistoryViewModel> {
  override fun invoke(
    p1: org.koin.core.scope.Scope,
    p2: org.koin.core.parameter.ParametersHolder,
  ): app.velnemex.OddzHistoryViewModel = app.velnemex.OddzHistoryViewModel(
    oddzOptionsRepository = p1.get(clazz=app.jalnelin.OddzOptionsRepository::class, qualifier=null, parameters=null),
  )
}
