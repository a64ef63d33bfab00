package app.di

/**
 * Uses the same PortfolioDataSource lookup as the portfolio factory, producing a new
 * NftCollectionsViewModel per call.
 */
object ViewModelFactoryOneDepC : Function2<org.koin.core.scope.Scope, org.koin.core.parameter.ParametersHolder, app.nft2.NftCollectionsViewModel> {
  override fun invoke(
    p1: org.koin.core.scope.Scope,
    p2: org.koin.core.parameter.ParametersHolder,
  ): app.nft2.NftCollectionsViewModel = app.nft2.NftCollectionsViewModel(
    assetRepository = p1.get(clazz=app.portfolio2.PortfolioDataSource::class, qualifier=null, parameters=null),
  )
}
