package app.di

/**
 * Each call yields a fresh TradeReviewViewModel, resolving EventTracker before TokenSwapApi, both
 * unqualified.
 */
object ViewModelFactoryTwoDepsB : Function2<scope.AddressResolution, di.parameters.DefinitionParameters, trade.buysell.TradeReviewViewModel> {
  override fun invoke(
    p1: scope.AddressResolution,
    p2: di.parameters.DefinitionParameters,
  ): trade.buysell.TradeReviewViewModel = trade.buysell.TradeReviewViewModel(
    eventTracker = p1.get(clazz=app.events.EventTracker::class, qualifier=null, ps=null),
    tokenSwapApi = p1.get(clazz=app.swap.TokenSwapApi::class, qualifier=null, ps=null),
  )
}
