package app.di

/**
 * Builds a new WelcomeDemoViewModel per call, resolving WalletAddRepository before EventTracker,
 * both by type with no qualifier.
 */
object ViewModelFactoryTwoDepsJ : Function2<scope.AddressResolution, di.parameters.DefinitionParameters, features.walletadd.viewmodel.WelcomeDemoViewModel> {
  override fun invoke(
    p1: scope.AddressResolution,
    p2: di.parameters.DefinitionParameters,
  ): features.walletadd.viewmodel.WelcomeDemoViewModel = features.walletadd.viewmodel.WelcomeDemoViewModel(
    walletAddRepository = p1.get(clazz=app.wallet.facade.WalletAddRepository::class, qualifier=null, ps=null),
    eventTracker = p1.get(clazz=app.events.EventTracker::class, qualifier=null, ps=null),
  )
}
