/*
 * Each call builds a StakeValidatorViewModel whose useCase is the StakingService resolved by class
 * with no qualifier. Because that binding is factory, every call gets a new use case.
 */
package app.di

object StakeValidatorViewModelFactory : Function2<org.koin.core.scope.Scope, org.koin.core.parameter.ParametersHolder, staking.presentation.StakeValidatorViewModel> {
  override fun invoke(
    scope: org.koin.core.scope.Scope,
    parameters: org.koin.core.parameter.ParametersHolder,
  ): staking.presentation.StakeValidatorViewModel = staking.presentation.StakeValidatorViewModel(
    useCase = scope.get(clazz=staking.StakingService::class, qualifier=null, parameters=null),
  )
}
