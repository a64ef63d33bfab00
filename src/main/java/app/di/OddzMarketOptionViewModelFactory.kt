/*
 * Each call builds a new OddzMarketOptionViewModel from the OddzOptionsRepository and the
 * ChainRegistry, both resolved by class without a qualifier. The ChainRegistry goes into the
 * frontierChainConfiguration parameter.
 */
package app.di

object OddzMarketOptionViewModelFactory : Function2<org.koin.core.scope.Scope, org.koin.core.parameter.ParametersHolder, oddz.viewmodel.OddzMarketOptionViewModel> {
  override fun invoke(
    scope: org.koin.core.scope.Scope,
    parameters: org.koin.core.parameter.ParametersHolder,
  ): oddz.viewmodel.OddzMarketOptionViewModel = oddz.viewmodel.OddzMarketOptionViewModel(
    repository = scope.get(clazz=app.jalnelin.OddzOptionsRepository::class, qualifier=null, parameters=null),
    frontierChainConfiguration = scope.get(clazz=app.chain.ChainRegistry::class, qualifier=null, parameters=null),
  )
}
