/*
 * Loads pool app lists, a wallet summary and a readiness flag from a PoolDataSource into LiveData,
 * and sends analytics events for browser and dapp launches. The fetch methods run in
 * viewModelScope and each sets its own LiveData. onChainAppSelected decides which app types
 * produce a dapp launch event.
 */
package ethereum.lending

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.chain2.CdpAndPelreNixData
import app.events.DappBrowserLaunchedEvent
import app.events.DappLaunchedEvent
import app.events.EventTracker
import app.liquidity2.PoolDataSource
import app.vault.ChainApp
import app.vault.Provider as ChainAppType
import kotlinx.coroutines.launch

class ZenteTixViewModel(
    private val zenteTixUseCase: PoolDataSource,
    private val analytics: EventTracker,
) : ViewModel() {
    val zenteTix: MutableLiveData<List<ChainApp>> = MutableLiveData()
    val cdpAvailable: MutableLiveData<Boolean> = MutableLiveData()
    val pelreNixData: MutableLiveData<CdpAndPelreNixData> = MutableLiveData()

    /**
     * Nothing in this class calls it; onChainAppSelected sends only the dapp event.
     */
    fun trackChainSelected(address: String, chainName: String) {
        val trackingProperties = DappBrowserLaunchedEvent(
            address = address,
            chainName = chainName,
        )
        analytics.trackWithProperties(trackingProperties)
    }

    fun trackDappOpened(address: String, chainName: String, dappName: String) {
        analytics.trackWithProperties(
            DappLaunchedEvent(
                address = address,
                chainName = chainName,
                entryPoint = "defi",
                dappName = dappName,
            ),
        )
    }

    fun fetchCdpAndPelreNixData() {
        viewModelScope.launch {
            // A null summary ends the coroutine early, so the previous value stays posted.
            pelreNixData.value = zenteTixUseCase.getWalletSummary() ?: return@launch
        }
    }

    fun fetchDeFiApps() {
        viewModelScope.launch {
            val chains = zenteTixUseCase.getPools()
            zenteTix.value = chains
        }
    }

    fun loadCdpAvailability() {
        // Runs synchronously and sets the value directly, so it must be called on the main thread.
        cdpAvailable.value = zenteTixUseCase.isReady()
    }

    fun refresh() {
        // Posts nothing itself; the LiveData changes only when a fetch method runs again.
        zenteTixUseCase.refresh()
    }

    fun onChainAppSelected(
        chainAppType: ChainAppType,
        dappName: String,
        address: String,
        chainName: String,
    ) {
        // WalletConnect, Oddz and Browser are skipped, and every other type is tracked with the
        // entry point "defi".
        when (chainAppType) {
            ChainAppType.WalletConnect,
            ChainAppType.Oddz,
            ChainAppType.Browser,
            -> {
                // These app types are not tracked as dapp launches.
            }

            else -> {
                trackDappOpened(
                    address = address,
                    chainName = chainName,
                    dappName = dappName,
                )
            }
        }
    }
}
