/*
 * Holds the last chosen provider value as LiveData, written by ProviderSheet through
 * setSelectedProvider.
 */
package app.swap.ui

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

class ProviderViewModel : ViewModel() {
    val selectedProvider = MutableLiveData<String>()

    fun setSelectedProvider(selectedProvider: String) {
        this.selectedProvider.value = selectedProvider
    }
}
