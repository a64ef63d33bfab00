/*
 * Takes a PortfolioDataSource as its repository and holds private LiveData for a MakerDetails
 * operation result and an error message.
 */
package app.maker

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.network.OperationResult
import app.portfolio2.PortfolioDataSource

class MakerViewModel constructor(private val assetRepository: PortfolioDataSource) : ViewModel() {

    private var detailsState = MutableLiveData<OperationResult<MakerDetails>>()
    private val errorMessage = MutableLiveData<String>()

}
