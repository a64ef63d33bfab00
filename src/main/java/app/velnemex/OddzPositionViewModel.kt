/*
 * Loads the Oddz options of the selected wallet and publishes each stage to positionsState: Idle
 * at once, then empty, Success or a resolved error once the repository answers. It also sends a
 * PositionViewedEvent when a position is tapped. Both tasks run in viewModelScope, so they are
 * cancelled when the view model is cleared.
 */
package app.velnemex

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.common.listitem.Result
import app.common.listitem.getStatusLabel
import app.events.EventTracker
import app.events.PositionViewedEvent
import app.network.OperationResult
import app.jalnelin.OddzOptionsRepository
import app.wallet.SimpleWallet
import app.wallet.util.MutableEvent
import app.wallet.util.resolveError
import kotlinx.coroutines.launch
import oddz.data.OddzOptions

class OddzPositionViewModel(
    private val oddzOptionsRepository: OddzOptionsRepository,
    private val analytics: EventTracker
) : ViewModel() {

    /**
     * Each getPositions call launches its own coroutine, so whichever request finishes last sets
     * the final value.
     */
    val positionsState = MutableEvent<OperationResult<OddzOptions>>()
    private suspend fun getSelectedWallet(): SimpleWallet? = oddzOptionsRepository.getSelectedWallet()

    fun getPositions() {
        // Set synchronously so the fragment shows placeholders before the wallet lookup suspends.
        positionsState.value = OperationResult.Idle()
        viewModelScope.launch {
            val wallet = getSelectedWallet()
            // With no selected wallet, address and chain fall back to empty strings and the
            // request is still sent.
            val address = wallet?.displayAddress.orEmpty()
            val coinId = wallet?.chain?.chainName.orEmpty()

            val result = oddzOptionsRepository.getUserOptions(
                address = address,
                chain = coinId
            )
            positionsState.value = when (result) {
                is Result.Success -> {
                    val options = result.data
                    // An empty options list becomes Empty, so the fragment shows its empty state
                    // instead of a header with no rows.
                    if (options.options.isEmpty()) {
                        OperationResult.empty()
                    } else {
                        OperationResult.Success(options)
                    }
                }

                is Result.Error -> {
                    // Wraps the repository error code and passes it through resolveError before it
                    // is published.
                    OperationResult.error<OddzOptions>(result.errorCode).resolveError()
                }
            }
        }
    }

    fun positionViewedClickEvent(count: Int) {
        viewModelScope.launch {
            // Without a selected wallet, no event is sent.
            val wallet = getSelectedWallet() ?: return@launch

            analytics.trackWithProperties(
                PositionViewedEvent(
                    address = wallet.displayAddress,
                    chainName = wallet.chain.chainName,
                    walletMode = wallet.importType.getStatusLabel(),
                    protocol = "oddz",
                    noOfPositions = count.toString(),
                    positionList = "active"
                )
            )
        }
    }
}
