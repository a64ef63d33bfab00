package app.di

/**
 * Builds a new StakeValidatorViewModel per call; StakingService is its only dependency, looked up
 * by type.
 */
object ViewModelFactoryOneDepG : Function2<scope.AddressResolution, di.parameters.DefinitionParameters, staking.presentation.StakeValidatorViewModel> {
  override fun invoke(
    p1: scope.AddressResolution,
    p2: di.parameters.DefinitionParameters,
  ): staking.presentation.StakeValidatorViewModel = staking.presentation.StakeValidatorViewModel(
    stakingService = p1.get(clazz=staking.StakingService::class, qualifier=null, ps=null),
  )
}
