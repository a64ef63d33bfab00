/*
 * Holds asset results from the portfolio source as observable LiveData, along with a private name
 * LiveData; no methods update either yet.
 */
package asset.ui

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.network.OperationResult
import app.portfolio2.PortfolioDataSource
import tokenset.TokenSetData

class AssetViewModel(private val assetRepository:PortfolioDataSource) : ViewModel() {
    var assetsLiveData = MutableLiveData<OperationResult<TokenSetData>>()
        private set

    private val nameLiveData = MutableLiveData<String>()

}
