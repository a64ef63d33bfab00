package app.di

/**
 * Takes nothing from p1; every call returns a new SwapViewModel.
 */
object ViewModelFactoryZeroDepsA : Function2<scope.AddressResolution, di.parameters.DefinitionParameters, app.swap.ui.SwapViewModel> {
  override fun invoke(
    p1: scope.AddressResolution,
    p2: di.parameters.DefinitionParameters,
  ): app.swap.ui.SwapViewModel = app.swap.ui.SwapViewModel()
}
