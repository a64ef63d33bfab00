package app.di

/**
 * Builds a new BridgeTransferViewModel per call from WalletBridgeStore and EventTracker, both
 * resolved by type.
 */
object ViewModelFactoryTwoDepsC : Function2<org.koin.core.scope.Scope, org.koin.core.parameter.ParametersHolder, app.bridge.BridgeTransferViewModel> {
  override fun invoke(
    p1: org.koin.core.scope.Scope,
    p2: org.koin.core.parameter.ParametersHolder,
  ): app.bridge.BridgeTransferViewModel = app.bridge.BridgeTransferViewModel(
    useCase = p1.get(clazz=wallet2.WalletBridgeStore::class, qualifier=null, parameters=null),
    segmentAnalytics = p1.get(clazz=app.events.EventTracker::class, qualifier=null, parameters=null),
  )
}
