package app.di

/**
 * Each call returns a new CompoundClaimViewModel backed by the LendingActionsRepository resolved from the scope.
 */
object CompoundClaimViewModelFactory : Function2<org.koin.core.scope.Scope, org.koin.core.parameter.ParametersHolder, compound.CompoundClaimViewModel> {
  override fun invoke(
    scope: org.koin.core.scope.Scope,
    parameters: org.koin.core.parameter.ParametersHolder,
  ): compound.CompoundClaimViewModel = compound.CompoundClaimViewModel(
    repository = scope.get(clazz=protocols.lending.data.LendingActionsRepository::class, qualifier=null, parameters=null),
  )
}
