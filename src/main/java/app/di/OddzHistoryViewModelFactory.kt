package app.di

/**
 * Each call wraps the OddzOptionsRepository resolved from the scope in a new OddzHistoryViewModel.
 */
object OddzHistoryViewModelFactory : Function2<org.koin.core.scope.Scope, org.koin.core.parameter.ParametersHolder, app.velnemex.OddzHistoryViewModel> {
  override fun invoke(
    scope: org.koin.core.scope.Scope,
    parameters: org.koin.core.parameter.ParametersHolder,
  ): app.velnemex.OddzHistoryViewModel = app.velnemex.OddzHistoryViewModel(
    oddzOptionsRepository = scope.get(clazz=app.jalnelin.OddzOptionsRepository::class, qualifier=null, parameters=null),
  )
}
