/*
 * Creates a new NftDetailsViewModel on each call, resolving assets.WalletRepository and then
 * EventTracker by class, both unqualified. The assets package's WalletRepository is a distinct
 * type from app.wallet.WalletRepository.
 */
package app.di

object NftDetailsViewModelFactory : Function2<org.koin.core.scope.Scope, org.koin.core.parameter.ParametersHolder, app.nft2.NftDetailsViewModel> {
  override fun invoke(
    scope: org.koin.core.scope.Scope,
    parameters: org.koin.core.parameter.ParametersHolder,
  ): app.nft2.NftDetailsViewModel = app.nft2.NftDetailsViewModel(
    repository = scope.get(clazz=assets.WalletRepository::class, qualifier=null, parameters=null),
    analytics = scope.get(clazz=app.events.EventTracker::class, qualifier=null, parameters=null),
  )
}
