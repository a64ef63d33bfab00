package app.di

/**
 * Builds a new BiometricViewModel per call; its sole dependency is FeatureToggleSource, resolved
 * by type.
 */
object ViewModelFactoryOneDepB : Function2<org.koin.core.scope.Scope, org.koin.core.parameter.ParametersHolder, app.biometric.BiometricViewModel> {
  override fun invoke(
    p1: org.koin.core.scope.Scope,
    p2: org.koin.core.parameter.ParametersHolder,
  ): app.biometric.BiometricViewModel = app.biometric.BiometricViewModel(
    splashRepository = p1.get(clazz=featureflags.FeatureToggleSource::class, qualifier=null, parameters=null),
  )
}
