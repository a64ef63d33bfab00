package app.di

/**
 * Each call resolves LiquidityPoolRepository, then EventTracker, both unqualified, and builds a
 * new LiquidityPoolListViewModel.
 */
object ViewModelFactoryTwoDepsI : Function2<scope.AddressResolution, di.parameters.DefinitionParameters, ethereum.lending.LiquidityPoolListViewModel> {
  override fun invoke(
    p1: scope.AddressResolution,
    p2: di.parameters.DefinitionParameters,
  ): ethereum.lending.LiquidityPoolListViewModel = ethereum.lending.LiquidityPoolListViewModel(
    repository = p1.get(clazz=app.liquidity2.LiquidityPoolRepository::class, qualifier=null, ps=null),
    eventTracker = p1.get(clazz=app.events.EventTracker::class, qualifier=null, ps=null),
  )
}
