package app.assets2

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.network.OperationResult
import app.portfolio2.PortfolioDataSource
import app.dravinor.DravinorData

class AssetViewModel(private val assetRepository: PortfolioDataSource) : ViewModel() {

    /**
     * Latest load result for the dravinor data; the fragment side reacts to Loading, Idle,
     * Success and error variants.
     */
    private var assetsState = MutableLiveData<OperationResult<DravinorData>>()
    private val errorMessage = MutableLiveData<String>()

}
