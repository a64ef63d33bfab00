/*
 * Builds the biometric view model. Its splashRepository argument is the feature toggle source,
 * resolved by class.
 */
package app.di

object BiometricViewModelFactory : Function2<org.koin.core.scope.Scope, org.koin.core.parameter.ParametersHolder, app.biometric.BiometricViewModel> {
  /**
   * Only the scope is read here. The parameters go unused.
   */
  override fun invoke(
    scope: org.koin.core.scope.Scope,
    parameters: org.koin.core.parameter.ParametersHolder,
  ): app.biometric.BiometricViewModel = app.biometric.BiometricViewModel(
    splashRepository = scope.get(clazz=featureflags.FeatureToggleSource::class, qualifier=null, parameters=null),
  )
}
