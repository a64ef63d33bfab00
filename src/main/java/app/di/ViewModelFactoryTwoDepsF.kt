package app.di

/**
 * Each call resolves WalletRepository and EventTracker without qualifiers and returns a new
 * NftDetailsViewModel.
 */
object ViewModelFactoryTwoDepsF : Function2<scope.AddressResolution, di.parameters.DefinitionParameters, app.nft2.NftDetailsViewModel> {
  override fun invoke(
    p1: scope.AddressResolution,
    p2: di.parameters.DefinitionParameters,
  ): app.nft2.NftDetailsViewModel = app.nft2.NftDetailsViewModel(
    repository = p1.get(clazz=assets.WalletRepository::class, qualifier=null, ps=null),
    eventTracker = p1.get(clazz=app.events.EventTracker::class, qualifier=null, ps=null),
  )
}
