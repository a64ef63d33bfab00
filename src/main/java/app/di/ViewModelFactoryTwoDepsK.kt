package app.di

/**
 * Makes the same lookups as the pool list factory; each call builds a new
 * AddLiquidityDetailViewModel.
 */
object ViewModelFactoryTwoDepsK : Function2<scope.AddressResolution, di.parameters.DefinitionParameters, ethereum.lending.AddLiquidityDetailViewModel> {
  override fun invoke(
    p1: scope.AddressResolution,
    p2: di.parameters.DefinitionParameters,
  ): ethereum.lending.AddLiquidityDetailViewModel = ethereum.lending.AddLiquidityDetailViewModel(
    repository = p1.get(clazz=app.liquidity2.LiquidityPoolRepository::class, qualifier=null, ps=null),
    eventTracker = p1.get(clazz=app.events.EventTracker::class, qualifier=null, ps=null),
  )
}
