/*
 * Turns a wallet into LiveData signals for the home asset tabs: the tab set, swap availability, a
 * chain-type flag, a keystore flag and the net-asset summary. loadNetAssets and refreshNetAssets
 * both go through launchLoadNetAssets. It maps the wallet to a chain wallet, fetches totals from
 * the ChainAssetSource and posts a NetAssetViewData. Only the forced refresh also logs a
 * portfolio-viewed event. setHideZeroBalances changes the source's enabled flag, which
 * updateAssets reads back for the keystore signal, so the change takes effect only on a later
 * updateAssets call.
 */
package app.home

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import assets.ChainAssetSource
import app.chain2.Chain
import app.chains.PeldedexChain
import app.chains.EvmedorChain
import app.chains.BnbBeaconChain
import app.chains.HarmonyChain
import app.chains.KavaChain
import app.common.listitem.getStatusLabel
import app.cosmos.NetAssetViewData
import app.events.EventTracker
import app.events.PortfolioViewedEvent
import app.wallet.SimpleWallet
import app.wallet.SimpleWalletMapper
import app.wallet.util.toRoundedPlainString
import app.wallet.util.intOrZero
import app.wallet.util.isGreaterThanOne
import app.wallet.util.orFalse
import kotlinx.coroutines.launch

class HomeTabAssetsViewModel(
    private val useCase: ChainAssetSource,
    private val segmentAnalytics: EventTracker
) : ViewModel() {
    val positiveBalanceAssets = MutableLiveData<HomeTabAssetsData>()
    val zeroBalanceAssets = MutableLiveData<HomeTabAssetsData>()
    private val pendingChainsFlag = MutableLiveData<Boolean>()
    val assetsState = MutableLiveData<NetAssetViewData>()
    val chainTypeLiveData = MutableLiveData<Boolean>()
    val chainTypeSelectedLiveData = MutableLiveData<Boolean>()
    val keystoreLiveData = MutableLiveData<Boolean>()
    val swapEnabledLiveData = MutableLiveData<Boolean>()

    /**
     * Swap is enabled only when the chain has at least one swap provider and either the visibility
     * flag count passes isGreaterThanOne or the chain reports swap support. A chain with no
     * providers posts false whatever its flags.
     */
    fun updateSwapEnabled(wallet: SimpleWallet) {
        val hasSwapSupport = wallet.visibilityFlags.size.intOrZero().isGreaterThanOne() || wallet.chain.supportsSwaps()
        val isEnabled = wallet.chain.swapProviders.isNotEmpty() && hasSwapSupport
        swapEnabledLiveData.postValue(isEnabled)
    }

    fun updateChainType(chain: Chain) {
        // Only PeldedexChain goes to chainTypeSelectedLiveData. Every other chain posts to
        // chainTypeLiveData, and both only ever receive true.
        if (isSubstrateChain(chain)) {
            chainTypeSelectedLiveData.postValue(true)
        } else {
            chainTypeLiveData.postValue(true)
        }
    }

    /**
     * Passes isForceRefresh = true to the source and, unlike loadNetAssets, leads to the
     * portfolio-viewed event once the assets arrive.
     */
    fun refreshNetAssets(wallet: SimpleWallet) {
        launchLoadNetAssets(wallet, true)
    }

    fun loadNetAssets(wallet: SimpleWallet) {
        launchLoadNetAssets(wallet, false)
    }

    private fun isSubstrateChain(chain: Chain): Boolean {
        return chain is PeldedexChain
    }



    fun setHideZeroBalances(enabled: Boolean) {
        useCase.setEnabled(enabled)
    }

    private fun launchLoadNetAssets(wallet: SimpleWallet, isForceRefresh: Boolean) {
        viewModelScope.launch {
            val chainWallet = SimpleWalletMapper.toChainWallet(wallet)
            val assets = useCase.getAsset(chainWallet, isForceRefresh)
            // A null result from getAsset posts nothing, so observers keep the previous summary.
            assets?.let {
                val chain = wallet.chain
                // The create-CDP option shows only for KavaChain wallets whose asset carries no
                // CDP id.
                val showCdpProviderLabel =
                    isWatchOnlyWalletType(wallet) && it.cdpInfo?.cdpDetails?.id == null
                // Both the asset's pelreNixTransfer flag and a KavaChain, BnbBeaconChain or
                // EvmedorChain wallet are required.
                val isPelreNixTransfer =
                    isSupportedWalletType(wallet) && it.pelreNixTransfer
                val assetsState = NetAssetViewData(
                    totalQuantity = it.tokenQuantity,
                    totalCurrencyValue = it.tokenCurrencyValue,
                    minimumBalanceNeeded = chain.minAmountOrZero(),
                    isPelreNixEnabled = isPelreNixTransfer,
                    isCreateCdpEnabled = showCdpProviderLabel,
                    chain = chain
                )
                // The event gets the currency value as a rounded plain string and the import
                // type's status label as the wallet mode.
                if (isForceRefresh) {
                    trackEvent(
                        wallet.displayAddress,
                        chain, it.tokenCurrencyValue.toRoundedPlainString(),
                        wallet.importType.getStatusLabel()
                    )
                }
                // Qualified with this@ because the local assetsState shadows the LiveData field of
                // the same name.
                this@HomeTabAssetsViewModel.assetsState.postValue(assetsState)
            }
        }
    }

    /**
     * True for KavaChain, BnbBeaconChain or EvmedorChain wallets; the three helpers below test
     * only the chain's class.
     */
    private fun isSupportedWalletType(wallet: SimpleWallet) =
        isWatchOnlyWalletType(wallet) || isLedgerWallet(wallet) || isKeystoneWallet(wallet)

    private fun isLedgerWallet(wallet: SimpleWallet) = wallet.chain is BnbBeaconChain

    private fun isKeystoneWallet(wallet: SimpleWallet) = wallet.chain is EvmedorChain

    private fun isWatchOnlyWalletType(wallet: SimpleWallet) = wallet.chain is KavaChain

    /**
     * Posts false for a null chain or any chain other than HarmonyChain. For a HarmonyChain it
     * mirrors the source's enabled flag.
     */
    private fun updateKeystoreFlag(chain: Chain?) {
        keystoreLiveData.postValue(chain is HarmonyChain && useCase.isEnabled())
    }

    private fun trackEvent(
        walletId: String,
        chain: Chain,
        netAsset: String,
        walletMode: String
    ) {
        val event = PortfolioViewedEvent(
            walletId,
            chain,
            netAsset,
            walletMode
        )
        segmentAnalytics.trackWithProperties(event)
    }

    /**
     * A null wallet is accepted. The chain becomes null, the keystore flag is posted false, and
     * the tab data still carries the null wallet.
     */
    fun updateAssets(wallet: SimpleWallet?) {
        val chain = wallet?.chain
        updateKeystoreFlag(chain)
        // the tabs show where the positions tab has something: an EVM chain's DeFi positions, or a
        // staking chain's stakes (and Kava's CDP)
        val hasPositiveBalance = useCase.isEvmChain(chain) || chain?.supportsStaking().orFalse()
        val tabData =
            HomeTabAssetsData(
                wallet,
                // The EVM token list is chosen by the registry's EVM check; positions and NFTs each
                // get a tab when the chain has them, and all three tabs show when it has both.
                isEvmChain = useCase.isFrontierSupported(chain),
                showAllTabs = useCase.isFullySupported(chain),
                hasPosition = useCase.isReceiveEnabled(chain),
                hasNft = useCase.isSendEnabled(chain)
            )
        // Only one of the two fields is set per call, so the other keeps its earlier data.
        // Assigning value must happen on the main thread, unlike the postValue calls elsewhere.
        if (hasPositiveBalance) {
            positiveBalanceAssets.value = tabData
        } else {
            zeroBalanceAssets.value = tabData
        }
    }
}
