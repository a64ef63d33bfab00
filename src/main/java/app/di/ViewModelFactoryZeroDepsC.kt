package app.di

/**
 * Resolves nothing from p1; each call constructs a new AddressValidationViewModel.
 */
object ViewModelFactoryZeroDepsC : Function2<org.koin.core.scope.Scope, org.koin.core.parameter.ParametersHolder, app.nft2.AddressValidationViewModel> {
  override fun invoke(
    p1: org.koin.core.scope.Scope,
    p2: org.koin.core.parameter.ParametersHolder,
  ): app.nft2.AddressValidationViewModel = app.nft2.AddressValidationViewModel()
}
