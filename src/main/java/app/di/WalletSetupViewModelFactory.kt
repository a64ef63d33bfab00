package app.di

/**
 * Each call returns a new WalletSetupViewModel built on the WalletAddRepository resolved from the scope.
 */
object WalletSetupViewModelFactory : Function2<org.koin.core.scope.Scope, org.koin.core.parameter.ParametersHolder, features.walletadd.viewmodel.WalletSetupViewModel> {
  override fun invoke(
    scope: org.koin.core.scope.Scope,
    parameters: org.koin.core.parameter.ParametersHolder,
  ): features.walletadd.viewmodel.WalletSetupViewModel = features.walletadd.viewmodel.WalletSetupViewModel(
    walletAddRepository = scope.get(clazz=app.wallet.facade.WalletAddRepository::class, qualifier=null, parameters=null),
  )
}
