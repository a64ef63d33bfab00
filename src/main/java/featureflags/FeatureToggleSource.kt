/*
 * Contract for a toggle source: synchronous enabled and fetched flags, plus suspending calls to
 * fetch toggles, read boolean or long toggles by name, and observe Mode.
 */
package featureflags

import androidx.lifecycle.LiveData
import app.exchange.data.UserEntity
import app.network.Mode
import app.network.Result

interface FeatureToggleSource {
    fun isEnabled(): Boolean
    fun isFetched(): Boolean
    fun setEnabled(isEnabled: Boolean)
    suspend fun fetchToggles(): Result<UserEntity>
    suspend fun getBooleanToggle(toggleName: String): Boolean
    suspend fun getLongToggle(toggleName: String): Long
    suspend fun observeToggles(): LiveData<Mode>
}
