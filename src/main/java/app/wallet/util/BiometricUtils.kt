/*
 * Reports whether the device is ready to authenticate, using one BiometricManager check that
 * accepts weak biometrics or the device credential. The three public predicates differ only in how
 * they compare that one status.
 */
package app.wallet.util

import android.content.Context
import androidx.biometric.BiometricManager

private fun Context.canAuthenticateStatus(): Int =
    BiometricManager.from(this)
        .canAuthenticate(
            BiometricManager.Authenticators.BIOMETRIC_WEAK or BiometricManager.Authenticators.DEVICE_CREDENTIAL
        )

fun Context.isBiometricAvailable(): Boolean =
    canAuthenticateStatus() == BiometricManager.BIOMETRIC_SUCCESS

fun Context.isBiometricUnavailable(): Boolean =
    canAuthenticateStatus() != BiometricManager.BIOMETRIC_SUCCESS

/**
 * When this is true, isBiometricUnavailable is also true.
 */
fun Context.hasNoBiometricsEnrolled(): Boolean =
    canAuthenticateStatus() == BiometricManager.BIOMETRIC_ERROR_NONE_ENROLLED
