package app.di

/**
 * Each call returns a new WalletSetupViewModel built on the WalletAddRepository resolved from p1.
 */
object ViewModelFactoryOneDepJ : Function2<org.koin.core.scope.Scope, org.koin.core.parameter.ParametersHolder, features.walletadd.viewmodel.WalletSetupViewModel> {
  override fun invoke(
    p1: org.koin.core.scope.Scope,
    p2: org.koin.core.parameter.ParametersHolder,
  ): features.walletadd.viewmodel.WalletSetupViewModel = features.walletadd.viewmodel.WalletSetupViewModel(
    walletAddRepository = p1.get(clazz=app.wallet.facade.WalletAddRepository::class, qualifier=null, parameters=null),
  )
}
