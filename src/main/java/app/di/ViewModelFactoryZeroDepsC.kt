package app.di

/**
 * Resolves nothing from p1; each call constructs a new AddressValidationViewModel.
 */
object ViewModelFactoryZeroDepsC : Function2<scope.AddressResolution, di.parameters.DefinitionParameters, app.nft2.AddressValidationViewModel> {
  override fun invoke(
    p1: scope.AddressResolution,
    p2: di.parameters.DefinitionParameters,
  ): app.nft2.AddressValidationViewModel = app.nft2.AddressValidationViewModel()
}
