package app.di

/**
 * Each call resolves PortfolioDataSource, StakingService and EventTracker in that order, all
 * unqualified, then builds a new HomeTabPositionsViewModel.
 */
object ViewModelFactoryThreeDepsB : Function2<scope.AddressResolution, di.parameters.DefinitionParameters, app.home.positions.HomeTabPositionsViewModel> {
  override fun invoke(
    p1: scope.AddressResolution,
    p2: di.parameters.DefinitionParameters,
  ): app.home.positions.HomeTabPositionsViewModel = app.home.positions.HomeTabPositionsViewModel(
    dataSource = p1.get(clazz=app.portfolio2.PortfolioDataSource::class, qualifier=null, ps=null),
    stakingService = p1.get(clazz=staking.StakingService::class, qualifier=null, ps=null),
    eventTracker = p1.get(clazz=app.events.EventTracker::class, qualifier=null, ps=null),
  )
}
