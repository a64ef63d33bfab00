package app.di

/**
 * Builds a new BiometricViewModel per call; its sole dependency is FeatureToggleSource, resolved
 * by type.
 */
object ViewModelFactoryOneDepB : Function2<scope.AddressResolution, di.parameters.DefinitionParameters, app.biometric.BiometricViewModel> {
  override fun invoke(
    p1: scope.AddressResolution,
    p2: di.parameters.DefinitionParameters,
  ): app.biometric.BiometricViewModel = app.biometric.BiometricViewModel(
    featureToggleSource = p1.get(clazz=featureflags.FeatureToggleSource::class, qualifier=null, ps=null),
  )
}
