/*
 * Each call builds a new WelcomeDemoViewModel from the scope's WalletAddRepository and
 * EventTracker, looked up by class in that order with no qualifier or parameters; the parameters
 * holder is not read.
 */
package app.di

object WelcomeDemoViewModelFactory : Function2<org.koin.core.scope.Scope, org.koin.core.parameter.ParametersHolder, features.walletadd.viewmodel.WelcomeDemoViewModel> {
  override fun invoke(
    scope: org.koin.core.scope.Scope,
    parameters: org.koin.core.parameter.ParametersHolder,
  ): features.walletadd.viewmodel.WelcomeDemoViewModel = features.walletadd.viewmodel.WelcomeDemoViewModel(
    walletAddRepository = scope.get(clazz=app.wallet.facade.WalletAddRepository::class, qualifier=null, parameters=null),
    analytics = scope.get(clazz=app.events.EventTracker::class, qualifier=null, parameters=null),
  )
}
