package app.di

/**
 * Each call returns a new WalletSetupViewModel built on the WalletAddRepository resolved from p1.
 */
object ViewModelFactoryOneDepJ : Function2<scope.AddressResolution, di.parameters.DefinitionParameters, features.walletadd.viewmodel.WalletSetupViewModel> {
  override fun invoke(
    p1: scope.AddressResolution,
    p2: di.parameters.DefinitionParameters,
  ): features.walletadd.viewmodel.WalletSetupViewModel = features.walletadd.viewmodel.WalletSetupViewModel(
    repository = p1.get(clazz=app.wallet.facade.WalletAddRepository::class, qualifier=null, ps=null),
  )
}
