package app.di

/**
 * Resolves nothing from the scope; each call constructs a new AddressValidationViewModel.
 */
object AddressValidationViewModelFactory : Function2<org.koin.core.scope.Scope, org.koin.core.parameter.ParametersHolder, app.nft2.AddressValidationViewModel> {
  override fun invoke(
    scope: org.koin.core.scope.Scope,
    parameters: org.koin.core.parameter.ParametersHolder,
  ): app.nft2.AddressValidationViewModel = app.nft2.AddressValidationViewModel()
}
