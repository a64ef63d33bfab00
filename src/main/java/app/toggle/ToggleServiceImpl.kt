package app.toggle

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.currency.PreferencesHelper
import app.network.Mode
import app.wallet.util.isZero
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.android.gms.tasks.Task

/**
 * Answers most queries from the values FirebaseRemoteConfig has already activated. isToggleEnabled
 * and fetchToggleEnabled go through isToggleOn instead. getToggleRefreshLiveData starts
 * fetchAndActivate and returns a new LiveData. When the task completes, onTogglesFetched and
 * postToggleRefresh set Mode.success or Mode.error on it.
 */
class ToggleServiceImpl(
    private val preferences: PreferencesHelper,
    private val remoteConfig: FirebaseRemoteConfig
) : ToggleService {

    override fun isToggleEnabled(toggleName: String): Boolean {
        return isToggleOn(toggleName)
    }

    override suspend fun fetchToggleEnabled(toggleName: String): Boolean {
        return isToggleOn(toggleName)
    }

    override suspend fun getRemoteString(message: String): String {
        return remoteConfig.getString(message)
    }

    override suspend fun getRemoteLongValue(toggleName: String, defaultValue: Long): Long {
        val value = remoteConfig.getLong(toggleName)
        // Zero counts as unset: a missing key makes getLong return 0, so a call with defaultValue
        // 5 gets 5. A value configured as 0 also gives 5.
        return if (value.isZero()) defaultValue else value
    }

    override suspend fun getToggleRefreshLiveData(): LiveData<Mode> {
        // A new LiveData is made on each call, so observers of an earlier call never see later
        // refreshes.
        val toggleRefreshLiveData = MutableLiveData<Mode>()
        remoteConfig.fetchAndActivate()
            .addOnCompleteListener { onTogglesFetched(toggleRefreshLiveData, it) }
        // This returns before the fetch completes; the result is set later by the completion
        // listener.
        return toggleRefreshLiveData
    }

    override suspend fun isToggleActive(toggleName: String): Boolean {
        return remoteConfig.getBoolean(toggleName)
    }

    // Every local toggle is currently reported as off.
    private fun isToggleOn(toggleName: String): Boolean {
      return false
    }



    private fun onTogglesFetched(
        toggleRefreshLiveData: MutableLiveData<Mode>,
        task: Task<*>
    ) {
        postToggleRefresh(toggleRefreshLiveData, task)
    }

    private fun postToggleRefresh(
        toggleRefreshLiveData: MutableLiveData<Mode>,
        task: Task<*>
    ) {
        // Any unsuccessful task, including a cancelled one, maps to Mode.error.
        val outMode = when (task.isSuccessful) {
            true -> Mode.success()
            else -> Mode.error()
        }


        // setValue must run on the main thread, which is where Task completion listeners added
        // without an executor are called.
        toggleRefreshLiveData.setValue(outMode)
    }

}
