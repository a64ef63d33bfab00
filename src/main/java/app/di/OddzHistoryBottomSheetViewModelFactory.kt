package app.di

/**
 * Each call resolves OddzOptionsRepository by type and wraps it in a new OddzHistoryBottomSheetViewModel.
 */
object OddzHistoryBottomSheetViewModelFactory : Function2<org.koin.core.scope.Scope, org.koin.core.parameter.ParametersHolder, app.swap.ui.OddzHistoryBottomSheetViewModel> {
  override fun invoke(
    scope: org.koin.core.scope.Scope,
    parameters: org.koin.core.parameter.ParametersHolder,
  ): app.swap.ui.OddzHistoryBottomSheetViewModel = app.swap.ui.OddzHistoryBottomSheetViewModel(
    oddzOptionsRepository = scope.get(clazz=app.jalnelin.OddzOptionsRepository::class, qualifier=null, parameters=null),
  )
}
