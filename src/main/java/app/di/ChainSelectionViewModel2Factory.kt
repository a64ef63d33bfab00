package app.di

/**
 * Builds a new ChainSelectionViewModel2 per call from the ChainRegistry resolved by type.
 */
internal object ChainSelectionViewModel2Factory : Function2<org.koin.core.scope.Scope, org.koin.core.parameter.ParametersHolder, app.swap.ui.ChainSelectionViewModel2> {
  override fun invoke(
    scope: org.koin.core.scope.Scope,
    parameters: org.koin.core.parameter.ParametersHolder,
  ): app.swap.ui.ChainSelectionViewModel2 = app.swap.ui.ChainSelectionViewModel2(
    frontierChainConfiguration = scope.get(clazz=app.chain.ChainRegistry::class, qualifier=null, parameters=null),
  )
}
