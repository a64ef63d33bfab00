package app.di

/**
 * Builds a new ThemeViewModel per call; EventTracker, resolved by type, is its sole
 * dependency.
 */
object ViewModelFactoryOneDepK : Function2<org.koin.core.scope.Scope, org.koin.core.parameter.ParametersHolder, app.currencyselection.ThemeViewModel> {
  override fun invoke(
    p1: org.koin.core.scope.Scope,
    p2: org.koin.core.parameter.ParametersHolder,
  ): app.currencyselection.ThemeViewModel = app.currencyselection.ThemeViewModel(
    analytics = p1.get(clazz=app.events.EventTracker::class, qualifier=null, parameters=null),
  )
}
