/*
 * Each call builds a new OddzPositionDetailViewModel. It resolves OddzOptionsRepository and then
 * ChainRegistry by class with no qualifier, and passes the ChainRegistry as
 * frontierChainConfiguration. The definition parameters are ignored.
 */
package app.di

object OddzPositionDetailViewModelFactory : Function2<org.koin.core.scope.Scope, org.koin.core.parameter.ParametersHolder, app.velnemex.OddzPositionDetailViewModel> {
  override fun invoke(
    scope: org.koin.core.scope.Scope,
    parameters: org.koin.core.parameter.ParametersHolder,
  ): app.velnemex.OddzPositionDetailViewModel = app.velnemex.OddzPositionDetailViewModel(
    oddzOptionsRepository = scope.get(clazz=app.jalnelin.OddzOptionsRepository::class, qualifier=null, parameters=null),
    frontierChainConfiguration = scope.get(clazz=app.chain.ChainRegistry::class, qualifier=null, parameters=null),
  )
}
