/*
 * A ViewModel built on a PortfolioDataSource that keeps private LiveData for a list of accounts, a
 * list of positions, a selected integer and a loading flag.
 */
package asset.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.portfolio2.PortfolioDataSource
import dydx.model.Account as Account2
import dydx.model.Position

class AssetViewModel(private val assetRepository: PortfolioDataSource): ViewModel() {
    private var assets: MutableLiveData<List<Account2?>> = MutableLiveData()
    private var exchangeItems: MutableLiveData<List<Position?>> = MutableLiveData()
    private val selectedPosition: MutableLiveData<Int> = MutableLiveData()
    private var loading: MutableLiveData<Boolean> = MutableLiveData()
}
