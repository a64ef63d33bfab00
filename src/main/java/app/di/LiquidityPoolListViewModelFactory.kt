/*
 * Builds the pool list view model from the liquidity pool repository and the event tracker.
 */
package app.di

object LiquidityPoolListViewModelFactory : Function2<org.koin.core.scope.Scope, org.koin.core.parameter.ParametersHolder, ethereum.lending.LiquidityPoolListViewModel> {
  /**
   * Resolves both dependencies by class with no qualifier. liquidityModule registers this factory,
   * and the parameters are unread.
   */
  override fun invoke(
    scope: org.koin.core.scope.Scope,
    parameters: org.koin.core.parameter.ParametersHolder,
  ): ethereum.lending.LiquidityPoolListViewModel = ethereum.lending.LiquidityPoolListViewModel(
    repository = scope.get(clazz=app.liquidity2.LiquidityPoolRepository::class, qualifier=null, parameters=null),
    segmentAnalytics = scope.get(clazz=app.events.EventTracker::class, qualifier=null, parameters=null),
  )
}
