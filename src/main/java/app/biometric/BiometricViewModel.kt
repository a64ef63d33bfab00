/*
 * Decides where to go after the biometric screen by reading remote feature toggles and posting a
 * Result to navigationResult. The minimum supported version toggle is compared with this build's
 * code. Only when the build is still supported are the toggles fetched and their result posted.
 */
package app.biometric

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.exchange.data.UserEntity
import app.network.Result
import featureflags.FeatureToggleSource
import kotlinx.coroutines.launch

class BiometricViewModel(private val splashRepository: FeatureToggleSource) : ViewModel() {
    val navigationResult = MutableLiveData<Result<UserEntity>>()
    fun navigateToNextScreen() {
        viewModelScope.launch {
            val isForceUpdateEnabled =
                splashRepository.getBooleanToggle("android_force_app_update_enabled")
            val minSupportedVersionCode =
                splashRepository.getLongToggle("android_min_supported_app_version")
            // 201 is the version code of this build
            navigationResult.value = if (minSupportedVersionCode > 201) {
                if (isForceUpdateEnabled) {
                    Result.createIdle()
                } else {
                    Result.createFailure()
                }
            } else {
                splashRepository.fetchToggles()
            }
        }
    }
    fun setSplashCompleted(completed: Boolean) {
        splashRepository.setEnabled(completed)
    }
}
