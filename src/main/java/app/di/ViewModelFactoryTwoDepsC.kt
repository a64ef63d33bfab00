package app.di

/**
 * Builds a new BridgeTransferViewModel per call from WalletBridgeStore and EventTracker, both
 * resolved by type.
 */
object ViewModelFactoryTwoDepsC : Function2<scope.AddressResolution, di.parameters.DefinitionParameters, app.bridge.BridgeTransferViewModel> {
  override fun invoke(
    p1: scope.AddressResolution,
    p2: di.parameters.DefinitionParameters,
  ): app.bridge.BridgeTransferViewModel = app.bridge.BridgeTransferViewModel(
    bridgeStore = p1.get(clazz=wallet2.WalletBridgeStore::class, qualifier=null, ps=null),
    eventTracker = p1.get(clazz=app.events.EventTracker::class, qualifier=null, ps=null),
  )
}
