package app.di

/**
 * Builds a new NftAllViewModel per call, resolving only PortfolioDataSource from p1 by type.
 */
object ViewModelFactoryOneDepA : Function2<org.koin.core.scope.Scope, org.koin.core.parameter.ParametersHolder, app.nft2.NftAllViewModel> {
  override fun invoke(
    p1: org.koin.core.scope.Scope,
    p2: org.koin.core.parameter.ParametersHolder,
  ): app.nft2.NftAllViewModel = app.nft2.NftAllViewModel(
    assetRepository = p1.get(clazz=app.portfolio2.PortfolioDataSource::class, qualifier=null, parameters=null),
  )
}
