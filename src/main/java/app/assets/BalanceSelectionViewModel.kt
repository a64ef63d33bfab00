/*
 * Holds the selected id as LiveData; setSelectedId assigns value directly, so it must be called on
 * the main thread.
 */
package app.assets

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

class BalanceSelectionViewModel: ViewModel() {
    private val selectedId = MutableLiveData<String>()

    fun getSelectedId(): MutableLiveData<String> {
        return selectedId
    }

    fun setSelectedId(id: String) {
        selectedId.value = id
    }
}
