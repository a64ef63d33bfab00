/*
 * Keeps the full list of browser entries loaded from the repository, publishes the filtered subset
 * through browserData, and publishes the distinct tags through filterTags. fetchBrowserData fills
 * allItems first. After that, search and setTagFilter each store their own criterion and rerun
 * applyFilters, so the tag and the query always filter together. Analytics events for searches,
 * wallet selection and launched entries go to the tracker and never change the data.
 */
package defi.browser

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.common.listitem.Result
import app.common.listitem.getStatusLabel
import app.defi.MineZaData
import app.events.DappLaunchedEvent
import app.events.DappSearchedEvent
import app.events.EventTracker
import app.events.FrontierBrowserOpenedEvent
import app.network.OperationResult
import app.wallet.SimpleWallet
import app.wallet.util.setData
import app.wallet.util.setErrorCode
import calberel.MineZaRepository
import kotlinx.coroutines.launch

class MineZaViewModel(private val repository: MineZaRepository, private val analytics: EventTracker): ViewModel() {

    /**
     * A null tag or the tag "All" turns off category filtering.
     */
    private var tagFilter: String? = null
    private var searchQuery: String? = null

    fun getSearchQuery(): String? {
        return searchQuery
    }
    val filterTags = MutableLiveData<List<String>>()
    val browserData = MutableLiveData<OperationResult<List<MineZaData>>>()
    private var allItems = emptyList<MineZaData>()


    /**
     * Only non-empty search text is logged. A null wallet sends empty address and chain strings.
     */
    private fun logSearchEvent(wallet: SimpleWallet?, searchText: String) {
        if (!searchText.isNullOrEmpty()) {
            val walletAddress = wallet?.displayAddress ?: ""
            val chainName = wallet?.chain?.name() ?: ""
            analytics.trackWithProperties(DappSearchedEvent(walletAddress, chainName, searchText))
        }
    }

    private fun applyFilters() {
        val tagName = tagFilter
        val searchTerm = searchQuery


        val filteredData = allItems.filter { item ->
            // check if the item's category matches the selected tag
            val matchesCategory = tagName == null || tagName == "All" || item.tags.contains(tagName)


            // These are whole-value matches, not substrings: the name and url compare ignoring
            // case, but tags compare exactly. For example, the query "swap" matches the name
            // "Swap" but not "SwapX", and it matches the tag "swap" but not "Swap".
            val matchesSearch = searchTerm.isNullOrEmpty() ||
                    item.name.equals(searchTerm.toString(), ignoreCase = true) ||
                    item.url.equals(searchTerm.toString(), ignoreCase = true) ||
                    (searchTerm.let { item.tags.contains(it) })

            matchesCategory && matchesSearch
        }

        browserData.setData(filteredData)
    }


    fun trackWalletSelected(wallet: SimpleWallet) {

        analytics.trackWithProperties(
            FrontierBrowserOpenedEvent(wallet.displayAddress,
                wallet.chain.name(),getStatusLabel(wallet.importType))
        )
    }

    /**
     * The empty query clears the search filter and reapplies any tag filter. logSearchEvent skips
     * the event for empty text.
     */
    fun resetSearch() { search("") }

    fun trackDappOpened(wallet: SimpleWallet?, dappName: String) {
        val walletAddress = wallet?.displayAddress ?: ""
        val chainName = wallet?.chain?.name() ?: ""
        analytics.trackWithProperties(
            DappLaunchedEvent(
                walletAddress, chainName, "dapp-browser", dappName
            )
        )
    }

    fun fetchBrowserData() {
        viewModelScope.launch {
            // Loading is published before the repository call, so observers see it while the
            // request is pending.
            browserData.setValue(OperationResult.loading())
            val result = repository.getMineZaData()
            if (result is Result.Success){
                allItems = result.data
                val allTags = allItems.flatMap { it.tags }
                // toSet keeps the order in which tags are first seen, so the tags [a, b, a] give
                // [a, b].
                val filtersList = allTags.toSet().toList()
                // "All" is added at the front only when there are at least two distinct tags. For
                // example, [a, b] becomes [All, a, b], while [a] stays [a].
                val finalFilterList = if (filtersList.size > 1) {
                    listOf("All") + filtersList
                } else {
                    filtersList
                }

                filterTags.setValue(finalFilterList)
                browserData.setData(allItems)
            } else if (result is Result.Error){
                browserData.setErrorCode(result.errorCode)
            }
        }
    }


    fun search(searchFilter: String, wallet: SimpleWallet? = null) {
        // The search is logged before the query is stored. The wallet is only used for the
        // analytics properties.
        logSearchEvent(wallet, searchFilter)
        searchQuery = searchFilter
        applyFilters()
    }

    fun setTagFilter(tag: String) {
        tagFilter = tag
        applyFilters()
    }

}
