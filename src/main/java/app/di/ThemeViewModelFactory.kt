package app.di

/**
 * Builds a new ThemeViewModel per call; EventTracker, resolved by type, is its sole
 * dependency.
 */
object ThemeViewModelFactory : Function2<org.koin.core.scope.Scope, org.koin.core.parameter.ParametersHolder, app.currencyselection.ThemeViewModel> {
  override fun invoke(
    scope: org.koin.core.scope.Scope,
    parameters: org.koin.core.parameter.ParametersHolder,
  ): app.currencyselection.ThemeViewModel = app.currencyselection.ThemeViewModel(
    analytics = scope.get(clazz=app.events.EventTracker::class, qualifier=null, parameters=null),
  )
}
