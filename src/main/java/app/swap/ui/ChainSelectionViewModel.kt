/*
 * Keeps the working state for the chain selection sheet: supported chains, checkable row data and
 * a WalletManageData. The WalletManageData holds enabled coin ids, the last toggled wallet id and
 * any disconnected wallet. loadSelectedAddresses must run before toggleWalletSelection,
 * saveWalletAddresses or postWalletManageData, because walletManageData is lateinit. Results leave
 * through walletManageLiveData, and toggles and disconnections are also reported to analytics.
 */
package app.swap.ui

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.chain.ChainRegistry
import app.chain2.Chain
import app.common.listitem.Logo
import app.common.listitem.TextSource
import app.events.BlockchainUpdatedEvent
import app.events.EventTracker
import app.events.WalletRemovedEvent
import app.wallet.SimpleWallet
import app.wallet.SimpleWalletMapper
import app.wallet2.WalletManageData
import generic.data.GenericImageTextData
import kotlinx.coroutines.launch

class ChainSelectionViewModel(
    private val analytics: EventTracker,
    private val frontierChainConfiguration: ChainRegistry
): ViewModel() {

    val supportedChainsLiveData = MutableLiveData<List<Chain>>()
    lateinit var walletManageData: WalletManageData
    val walletManageLiveData = MutableLiveData<WalletManageData>()
    private val errorCodeLiveData = MutableLiveData<Int?>()
    val genericImageTextLiveData = MutableLiveData<List<GenericImageTextData>?>()

    fun loadSupportedChains() {
        viewModelScope.launch {
            supportedChainsLiveData.postValue(frontierChainConfiguration.getStakingChains())
        }
    }

    fun postWalletManageData() {
        // Uses setValue, so it must run on the main thread; the sheet calls it from click
        // handlers.
        walletManageLiveData.value = walletManageData
    }

    fun buildGenericItems(simpleWallet: List<SimpleWallet>) {
        // Coin ids of the wallets that filterVisibleWallets keeps. Example: wallets on coins A and
        // B where only A is kept gives A's row a checkbox and B's row none.
        val walletsWithToken = SimpleWalletMapper.filterVisibleWallets(simpleWallet).map { it.chain.coinId }

        val genericList = simpleWallet.map { wallet ->
            val chainsType = wallet.chain
            GenericImageTextData(
                id = wallet.walletId,
                logo = Logo.DrawableResLogo(frontierChainConfiguration.getChainId(chainsType)),
                rowOneTextTitle = TextSource.DefaultText(text = chainsType.displayName),
                isCheckBoxVisible = walletsWithToken.contains(chainsType.coinId),
                isChecked = wallet.isSelected
            )
        }
        // Posted rather than set, so observers receive the rows on a later main-thread pass.
        genericImageTextLiveData.postValue(genericList)
    }

    fun loadSelectedAddresses(wallets: List<SimpleWallet>) {
        // The enabled set holds the coin ids of wallets whose visibility flags the registry
        // reports for their chain. The HashSet keeps one entry when two wallets share a coin id.
        val selectedCoinIds = wallets.filter { wallet ->
             frontierChainConfiguration.hasFlag(wallet.chain, wallet.visibilityFlags)
        }.map {
            it.chain.coinId
        }.toHashSet()
        // Builds a fresh object, so disconnect fields and walletId from an earlier run are
        // dropped.
        walletManageData = WalletManageData(enabledWallets = selectedCoinIds)
    }

    fun saveWalletAddresses(
        simpleWallet: SimpleWallet,
        addresses: List<String>
    ) {
        val isCurrentWallet = simpleWallet.isSelected
        // A selected wallet only sets an error code; nothing is logged or posted.
        if (isCurrentWallet) {
            errorCodeLiveData.value = 2104
        } else {
            walletManageData.disconnectedWallet = simpleWallet
            walletManageData.disconnectedAddresses = addresses
            logSelectedAddresses()
            postWalletManageData()
        }
    }

    fun toggleWalletSelection(isChecked: Boolean, simpleWallet: SimpleWallet) {
        // Overwritten on each toggle, so only the last toggled wallet's id remains.
        walletManageData.walletId = simpleWallet.walletId
        val chainName = simpleWallet.chain.chainName
        logToggle(chainName = chainName, isChecked)
        if (isChecked) {
            // Set semantics: adding an id that is present or removing one that is absent changes
            // nothing, and wallets sharing a coin id share one entry.
            walletManageData.enabledWallets.add(simpleWallet.chain.coinId)
        } else {
            walletManageData.enabledWallets.remove(simpleWallet.chain.coinId)
        }
    }

    private fun logToggle(chainName: String, isChecked: Boolean) {
        val chainState = if (isChecked) "enabled" else "disabled"
        analytics.trackWithProperties(BlockchainUpdatedEvent(chainName, chainState))
    }

    private fun logSelectedAddresses() {
        val disconnectedAddresses = walletManageData.disconnectedAddresses
        if (disconnectedAddresses != null) {
            // The address count is passed as a string.
            val size = disconnectedAddresses.size.toString()
            analytics.trackWithProperties(WalletRemovedEvent(disconnectedAddresses, size))
        }
    }
}
