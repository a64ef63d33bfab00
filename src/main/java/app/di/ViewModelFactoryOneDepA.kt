package app.di

/**
 * Builds a new NftPortfolioViewModel per call, resolving only PortfolioDataSource from p1 by type.
 */
object ViewModelFactoryOneDepA : Function2<scope.AddressResolution, di.parameters.DefinitionParameters, app.nft2.NftPortfolioViewModel> {
  override fun invoke(
    p1: scope.AddressResolution,
    p2: di.parameters.DefinitionParameters,
  ): app.nft2.NftPortfolioViewModel = app.nft2.NftPortfolioViewModel(
    dataSource = p1.get(clazz=app.portfolio2.PortfolioDataSource::class, qualifier=null, ps=null),
  )
}
