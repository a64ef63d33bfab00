/*
 * Creates a new NftCollectionsViewModel on each call. The PortfolioDataSource, resolved by class
 * with no qualifier or parameters, is passed in as its assetRepository.
 */
package app.di

object NftCollectionsViewModelFactory : Function2<org.koin.core.scope.Scope, org.koin.core.parameter.ParametersHolder, app.nft2.NftCollectionsViewModel> {
  override fun invoke(
    scope: org.koin.core.scope.Scope,
    parameters: org.koin.core.parameter.ParametersHolder,
  ): app.nft2.NftCollectionsViewModel = app.nft2.NftCollectionsViewModel(
    assetRepository = scope.get(clazz=app.portfolio2.PortfolioDataSource::class, qualifier=null, parameters=null),
  )
}
