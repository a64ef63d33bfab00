package app.di

/**
 * Each call returns a new CompoundClaimViewModel backed by the TradeApi resolved from p1.
 */
object ViewModelFactoryOneDepF : Function2<scope.AddressResolution, di.parameters.DefinitionParameters, compound.CompoundClaimViewModel> {
  override fun invoke(
    p1: scope.AddressResolution,
    p2: di.parameters.DefinitionParameters,
  ): compound.CompoundClaimViewModel = compound.CompoundClaimViewModel(
    tradeApi = p1.get(clazz=app.trade.api.TradeApi::class, qualifier=null, ps=null),
  )
}
