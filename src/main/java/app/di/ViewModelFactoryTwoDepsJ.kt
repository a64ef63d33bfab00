package app.di

/**
 * Builds a new WelcomeDemoViewModel per call, resolving WalletAddRepository before EventTracker,
 * both by type with no qualifier.
 */
object ViewModelFactoryTwoDepsJ : Function2<org.koin.core.scope.Scope, org.koin.core.parameter.ParametersHolder, features.walletadd.viewmodel.WelcomeDemoViewModel> {
  override fun invoke(
    p1: org.koin.core.scope.Scope,
    p2: org.koin.core.parameter.ParametersHolder,
  ): features.walletadd.viewmodel.WelcomeDemoViewModel = features.walletadd.viewmodel.WelcomeDemoViewModel(
    walletAddRepository = p1.get(clazz=app.wallet.facade.WalletAddRepository::class, qualifier=null, parameters=null),
    analytics = p1.get(clazz=app.events.EventTracker::class, qualifier=null, parameters=null),
  )
}
