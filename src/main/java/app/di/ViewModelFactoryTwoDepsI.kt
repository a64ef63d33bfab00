package app.di

/**
 * Each call resolves LiquidityPoolRepository, then EventTracker, both unqualified, and builds a
 * new LiquidityPoolListViewModel.
 */
object ViewModelFactoryTwoDepsI : Function2<org.koin.core.scope.Scope, org.koin.core.parameter.ParametersHolder, ethereum.lending.LiquidityPoolListViewModel> {
  override fun invoke(
    p1: org.koin.core.scope.Scope,
    p2: org.koin.core.parameter.ParametersHolder,
  ): ethereum.lending.LiquidityPoolListViewModel = ethereum.lending.LiquidityPoolListViewModel(
    repository = p1.get(clazz=app.liquidity2.LiquidityPoolRepository::class, qualifier=null, parameters=null),
    segmentAnalytics = p1.get(clazz=app.events.EventTracker::class, qualifier=null, parameters=null),
  )
}
