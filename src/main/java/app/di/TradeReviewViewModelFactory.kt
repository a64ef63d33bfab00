/*
 * Each call builds a new TradeReviewViewModel, passing the scope's EventTracker as
 * segmentAnalytics and its TokenSwapApi as repository, both looked up by class with no qualifier
 * or parameters.
 */
package app.di

object TradeReviewViewModelFactory : Function2<org.koin.core.scope.Scope, org.koin.core.parameter.ParametersHolder, trade.buysell.TradeReviewViewModel> {
  override fun invoke(
    scope: org.koin.core.scope.Scope,
    parameters: org.koin.core.parameter.ParametersHolder,
  ): trade.buysell.TradeReviewViewModel = trade.buysell.TradeReviewViewModel(
    segmentAnalytics = scope.get(clazz=app.events.EventTracker::class, qualifier=null, parameters=null),
    repository = scope.get(clazz=app.swap.TokenSwapApi::class, qualifier=null, parameters=null),
  )
}
