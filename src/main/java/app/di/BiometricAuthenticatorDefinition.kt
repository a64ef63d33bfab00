/*
 * Koin definition binding BiometricAuthenticator to a new BiometricAuthenticatorImpl, built with
 * no constructor arguments, so it resolves nothing from the scope.
 */
package app.di

import app.biometric.BiometricAuthenticator
import app.biometric.BiometricAuthenticatorImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object BiometricAuthenticatorDefinition : Function2<Scope, ParametersHolder, BiometricAuthenticator> {
    override fun invoke(scope: Scope, params: ParametersHolder): BiometricAuthenticator {
        return BiometricAuthenticatorImpl()
    }
}
