/*
 * Builds the bridge transfer view model. Its useCase is the wallet bridge store and its
 * segmentAnalytics is the event tracker.
 */
package app.di

object BridgeTransferViewModelFactory : Function2<org.koin.core.scope.Scope, org.koin.core.parameter.ParametersHolder, app.bridge.BridgeTransferViewModel> {
  /**
   * Resolves both dependencies by class, with no qualifier. chainDataModule registers this factory
   * through viewModel.
   */
  override fun invoke(
    scope: org.koin.core.scope.Scope,
    parameters: org.koin.core.parameter.ParametersHolder,
  ): app.bridge.BridgeTransferViewModel = app.bridge.BridgeTransferViewModel(
    useCase = scope.get(clazz=wallet2.WalletBridgeStore::class, qualifier=null, parameters=null),
    segmentAnalytics = scope.get(clazz=app.events.EventTracker::class, qualifier=null, parameters=null),
  )
}
