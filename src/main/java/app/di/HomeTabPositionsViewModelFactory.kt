/*
 * Builds the positions tab view model from the portfolio data source, the staking service and the
 * event tracker. Each is resolved by class with no qualifier.
 */
package app.di

object HomeTabPositionsViewModelFactory : Function2<org.koin.core.scope.Scope, org.koin.core.parameter.ParametersHolder, app.home.positions.HomeTabPositionsViewModel> {
  /**
   * liquidityModule registers this factory. Each call returns a new view model, and the parameters
   * are never read.
   */
  override fun invoke(
    scope: org.koin.core.scope.Scope,
    parameters: org.koin.core.parameter.ParametersHolder,
  ): app.home.positions.HomeTabPositionsViewModel = app.home.positions.HomeTabPositionsViewModel(
    assetRepository = scope.get(clazz=app.portfolio2.PortfolioDataSource::class, qualifier=null, parameters=null),
    useCase = scope.get(clazz=staking.StakingService::class, qualifier=null, parameters=null),
    analytics = scope.get(clazz=app.events.EventTracker::class, qualifier=null, parameters=null),
  )
}
