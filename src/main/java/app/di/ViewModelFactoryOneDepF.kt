package app.di

/**
 * Each call returns a new CompoundClaimViewModel backed by the LendingActionsRepository resolved from p1.
 */
object ViewModelFactoryOneDepF : Function2<org.koin.core.scope.Scope, org.koin.core.parameter.ParametersHolder, compound.CompoundClaimViewModel> {
  override fun invoke(
    p1: org.koin.core.scope.Scope,
    p2: org.koin.core.parameter.ParametersHolder,
  ): compound.CompoundClaimViewModel = compound.CompoundClaimViewModel(
    repository = p1.get(clazz=protocols.lending.data.LendingActionsRepository::class, qualifier=null, parameters=null),
  )
}
