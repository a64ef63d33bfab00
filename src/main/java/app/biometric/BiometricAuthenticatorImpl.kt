/*
 * Wraps the androidx BiometricPrompt. initialize builds the prompt, with a callback that runs on
 * the activity's main executor, and authenticate stores the caller's success and error lambdas
 * before showing it. The callback always calls whichever lambdas were stored last, so each
 * authenticate call replaces the previous handlers. initialize must run first, or the lateinit
 * prompt fields throw on authenticate. getErrorMessageRes maps every code passed to onError,
 * including the app's own 2406, to a string resource.
 */
package app.biometric

import androidx.biometric.BiometricManager.Authenticators.BIOMETRIC_STRONG
import androidx.biometric.BiometricManager.Authenticators.BIOMETRIC_WEAK
import androidx.biometric.BiometricManager.Authenticators.DEVICE_CREDENTIAL
import androidx.biometric.BiometricPrompt
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import com.rentenix.R
import java.util.concurrent.Executor

class BiometricAuthenticatorImpl : BiometricAuthenticator {

    /**
     * Accepts weak or strong biometrics or the device PIN, pattern or password. Because
     * DEVICE_CREDENTIAL is included, the prompt is built without a negative button text.
     */
    private val allowedAuthenticators
        get() = BIOMETRIC_WEAK or BIOMETRIC_STRONG or DEVICE_CREDENTIAL

    private lateinit var biometricPrompt: BiometricPrompt
    private lateinit var promptInfo: BiometricPrompt.PromptInfo
    private lateinit var executor: Executor
    /**
     * No-op defaults, so a callback that arrives before authenticate has stored handlers does
     * nothing.
     */
    private var onSuccess: () -> Unit = {}
    private var onError: (Int) -> Unit = {}

    override fun authenticate(onSuccess: () -> Unit, onError: (Int) -> Unit) {
        this.onSuccess = onSuccess
        this.onError = onError

        biometricPrompt.authenticate(promptInfo)
    }

    override fun initialize(activity: FragmentActivity) {
        executor = ContextCompat.getMainExecutor(activity)
        val callback = object : BiometricPrompt.AuthenticationCallback() {

            override fun onAuthenticationError(errorCode: Int, errString: CharSequence) {
                super.onAuthenticationError(errorCode, errString)
                onError(errorCode)
            }

            // The library calls this for each attempt it does not recognise while the prompt stays
            // open, so onError may fire several times in one session.
            override fun onAuthenticationFailed() {
                super.onAuthenticationFailed()
                // app-specific code for a failed (not recognised) attempt
                onError(2406)
            }

            override fun onAuthenticationSucceeded(result: BiometricPrompt.AuthenticationResult) {
                super.onAuthenticationSucceeded(result)
                onSuccess()
            }
        }
        biometricPrompt = BiometricPrompt(activity, executor, callback)


        promptInfo = BiometricPrompt.PromptInfo.Builder()
            .setTitle(activity.getString(R.string.biometric_title))
            .setSubtitle(activity.getString(R.string.biometric_sub_title))
            .setAllowedAuthenticators(allowedAuthenticators)
            .setConfirmationRequired(false)
            .build()
    }

    /**
     * Turns a code from onError into a string resource id. Any code not listed, including a
     * library constant added later, falls back to wrong_attempt.
     */
    override fun getErrorMessageRes(errorCode: Int) = when (errorCode) {
        BiometricPrompt.ERROR_HW_UNAVAILABLE -> R.string.ERROR_HW_UNAVAILABLE
        BiometricPrompt.ERROR_UNABLE_TO_PROCESS -> R.string.ERROR_UNABLE_TO_PROCESS
        BiometricPrompt.ERROR_TIMEOUT -> R.string.ERROR_TIMEOUT
        BiometricPrompt.ERROR_NO_SPACE -> R.string.ERROR_NO_SPACE
        BiometricPrompt.ERROR_CANCELED -> R.string.ERROR_CANCELED
        // app-specific code for a failed attempt
        2406 -> R.string.oops
        BiometricPrompt.ERROR_LOCKOUT -> R.string.ERROR_LOCKOUT
        BiometricPrompt.ERROR_VENDOR -> R.string.ERROR_VENDOR
        BiometricPrompt.ERROR_LOCKOUT_PERMANENT -> R.string.ERROR_LOCKOUT_PERMANENT
        BiometricPrompt.ERROR_USER_CANCELED -> R.string.ERROR_USER_CANCELED
        BiometricPrompt.ERROR_NO_BIOMETRICS -> R.string.ERROR_NO_BIOMETRICS
        BiometricPrompt.ERROR_HW_NOT_PRESENT -> R.string.ERROR_HW_NOT_PRESENT
        BiometricPrompt.ERROR_NEGATIVE_BUTTON -> R.string.ERROR_NEGATIVE_BUTTON
        BiometricPrompt.ERROR_NO_DEVICE_CREDENTIAL -> R.string.ERROR_NO_DEVICE_CREDENTIAL
        BiometricPrompt.ERROR_SECURITY_UPDATE_REQUIRED -> R.string.ERROR_SECURITY_UPDATE_REQUIRED
        else -> R.string.wrong_attempt
    }
}
