/*
 * Gives access to remote configuration: boolean toggles, strings and longs by key, plus a LiveData
 * reporting when a refresh finishes. All calls except isToggleEnabled suspend.
 */
package app.toggle

import androidx.lifecycle.LiveData
import app.network.Mode

interface ToggleService {
    fun isToggleEnabled(toggleName: String): Boolean
    suspend fun fetchToggleEnabled(toggleName: String): Boolean
    suspend fun getRemoteString(message: String): String
    suspend fun getRemoteLongValue(toggleName: String, defaultValue: Long = 0): Long
    suspend fun getToggleRefreshLiveData(): LiveData<Mode>
    suspend fun isToggleActive(toggleName: String): Boolean
}
