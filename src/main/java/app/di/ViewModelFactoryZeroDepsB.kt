package app.di

/**
 * Makes no lookups in p1; each call simply constructs a new SwapTokenViewModel.
 */
object ViewModelFactoryZeroDepsB : Function2<scope.AddressResolution, di.parameters.DefinitionParameters, app.swap.ui.SwapTokenViewModel> {
  override fun invoke(
    p1: scope.AddressResolution,
    p2: di.parameters.DefinitionParameters,
  ): app.swap.ui.SwapTokenViewModel = app.swap.ui.SwapTokenViewModel()
}
