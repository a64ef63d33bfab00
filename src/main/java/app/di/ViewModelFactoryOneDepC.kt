package app.di

/**
 * Uses the same PortfolioDataSource lookup as the portfolio factory, producing a new
 * NftCollectionsViewModel per call.
 */
object ViewModelFactoryOneDepC : Function2<scope.AddressResolution, di.parameters.DefinitionParameters, app.nft2.NftCollectionsViewModel> {
  override fun invoke(
    p1: scope.AddressResolution,
    p2: di.parameters.DefinitionParameters,
  ): app.nft2.NftCollectionsViewModel = app.nft2.NftCollectionsViewModel(
    dataSource = p1.get(clazz=app.portfolio2.PortfolioDataSource::class, qualifier=null, ps=null),
  )
}
