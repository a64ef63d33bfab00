package app.di

/**
 * Builds a new NftAllViewModel per call, resolving only PortfolioDataSource from the scope by type.
 */
object NftAllViewModelFactory : Function2<org.koin.core.scope.Scope, org.koin.core.parameter.ParametersHolder, app.nft2.NftAllViewModel> {
  override fun invoke(
    scope: org.koin.core.scope.Scope,
    parameters: org.koin.core.parameter.ParametersHolder,
  ): app.nft2.NftAllViewModel = app.nft2.NftAllViewModel(
    assetRepository = scope.get(clazz=app.portfolio2.PortfolioDataSource::class, qualifier=null, parameters=null),
  )
}
