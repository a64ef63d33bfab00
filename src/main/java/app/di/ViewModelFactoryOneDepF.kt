package app.di

/**
 * Each call returns a new CompoundClaimViewModel backed by the TradeApi resolved from p1.
 */
object ViewModelFactoryOneDepF : Function2<org.koin.core.scope.Scope, org.koin.core.parameter.ParametersHolder, compound.CompoundClaimViewModel> {
  override fun invoke(
    p1: org.koin.core.scope.Scope,
    p2: org.koin.core.parameter.ParametersHolder,
  ): compound.CompoundClaimViewModel = compound.CompoundClaimViewModel(
    repository = p1.get(clazz=app.trade.api.TradeApi::class, qualifier=null, parameters=null),
  )
}
