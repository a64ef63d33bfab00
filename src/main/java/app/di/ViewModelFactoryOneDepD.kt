package app.di

/**
 * Each call resolves OddzOptionsRepository by type and wraps it in a new OddzHistoryBottomSheetViewModel.
 */
object ViewModelFactoryOneDepD : Function2<org.koin.core.scope.Scope, org.koin.core.parameter.ParametersHolder, app.swap.ui.OddzHistoryBottomSheetViewModel> {
  override fun invoke(
    p1: org.koin.core.scope.Scope,
    p2: org.koin.core.parameter.ParametersHolder,
  ): app.swap.ui.OddzHistoryBottomSheetViewModel = app.swap.ui.OddzHistoryBottomSheetViewModel(
    oddzOptionsRepository = p1.get(clazz=app.jalnelin.OddzOptionsRepository::class, qualifier=null, parameters=null),
  )
}
