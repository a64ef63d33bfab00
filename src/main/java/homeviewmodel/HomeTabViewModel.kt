/*
 * Exposes the home tab's app list as LiveData, filled with one fixed EarnVault entry that has an
 * empty chain.
 */
package homeviewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.vault.ChainApp
import app.vault.Provider

class HomeTabViewModel : ViewModel() {
    private val assets: MutableLiveData<List<ChainApp>> = MutableLiveData()

    fun loadAssets() {
        val assets = listOf(ChainApp(type = Provider.EarnVault, chain = ""))

        // Setting value must happen on the main thread.
        this.assets.value = assets
    }

    fun getAssets(): MutableLiveData<List<ChainApp>> = assets
}
