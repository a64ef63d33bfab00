/*
 * Koin definition that builds the add-liquidity detail view model with its pool repository and
 * event tracker.
 */
package app.di

object AddLiquidityDetailViewModelFactory : Function2<org.koin.core.scope.Scope, org.koin.core.parameter.ParametersHolder, ethereum.lending.AddLiquidityDetailViewModel> {
  /**
   * Resolves both dependencies by class, with no qualifier and no parameters. The call's own
   * parameters are never read.
   */
  override fun invoke(
    scope: org.koin.core.scope.Scope,
    parameters: org.koin.core.parameter.ParametersHolder,
  ): ethereum.lending.AddLiquidityDetailViewModel = ethereum.lending.AddLiquidityDetailViewModel(
    repository = scope.get(clazz=app.liquidity2.LiquidityPoolRepository::class, qualifier=null, parameters=null),
    analytics = scope.get(clazz=app.events.EventTracker::class, qualifier=null, parameters=null),
  )
}
