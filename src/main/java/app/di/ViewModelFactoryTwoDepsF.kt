package app.di

/**
 * Each call resolves WalletRepository and EventTracker without qualifiers and returns a new
 * NftDetailsViewModel.
 */
object ViewModelFactoryTwoDepsF : Function2<org.koin.core.scope.Scope, org.koin.core.parameter.ParametersHolder, app.nft2.NftDetailsViewModel> {
  override fun invoke(
    p1: org.koin.core.scope.Scope,
    p2: org.koin.core.parameter.ParametersHolder,
  ): app.nft2.NftDetailsViewModel = app.nft2.NftDetailsViewModel(
    repository = p1.get(clazz=assets.WalletRepository::class, qualifier=null, parameters=null),
    analytics = p1.get(clazz=app.events.EventTracker::class, qualifier=null, parameters=null),
  )
}
