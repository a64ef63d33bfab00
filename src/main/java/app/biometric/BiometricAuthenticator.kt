/*
 * Contract for a biometric prompt: call initialize with an activity before authenticate, which
 * then reports success or an integer error code.
 */
package app.biometric

import androidx.fragment.app.FragmentActivity

interface BiometricAuthenticator {

    fun authenticate(onSuccess: () -> Unit, onError: (Int) -> Unit)

    fun initialize(activity: FragmentActivity)

    fun getErrorMessageRes(errorCode: Int): Int
}
