package app.di

/**
 * Builds a new ChainSelectionViewModel2 per call from the ChainRegistry resolved by type.
 */
internal object ViewModelFactoryOneDepI : Function2<org.koin.core.scope.Scope, org.koin.core.parameter.ParametersHolder, app.swap.ui.ChainSelectionViewModel2> {
  override fun invoke(
    p1: org.koin.core.scope.Scope,
    p2: org.koin.core.parameter.ParametersHolder,
  ): app.swap.ui.ChainSelectionViewModel2 = app.swap.ui.ChainSelectionViewModel2(
    frontierChainConfiguration = p1.get(clazz=app.chain.ChainRegistry::class, qualifier=null, parameters=null),
  )
}
