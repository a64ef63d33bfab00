/*
 * ViewModel behind the add-wallet and track-wallet screen, which reports results to the UI through
 * LiveData fields. updateWalletAddUi picks the screen texts from the import type. addWallet then
 * either renames an existing multi-wallet (key, mnemonic, keystore or created accounts) or sends
 * watch and external wallets through trackWalletAdd. trackWalletAdd uses one of two paths. EVM
 * addresses go through validateAndPersist and persistWalletData to useCase.addWallet. Other
 * addresses go through loadAddress, which checks hasAddressOnChains before importWallet. The
 * ethereumCompatible flag is set by onAddressChanged and fetchAddressFromEns, and only
 * fetchAddressFromEns reads it and resets it.
 */
package wallet.watch.presentation

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.chain2.Chain
import app.common.listitem.AccountSource
import app.common.listitem.fromType
import app.common.listitem.getStorageKey
import app.common.listitem.isExternalWallet
import app.events.EventTracker
import app.events.WalletConnectedEvent
import app.events.WalletTrackedEvent
import app.navigation2.WalletAddData
import app.network.OperationResult
import app.wallet.SimpleWallet
import app.wallet.facade.WalletFacade
import app.wallet.model.MultiWallet
import app.wallet.util.containsDecimal
import app.wallet.util.getOrNull
import app.wallet.util.isEvmAddress
import app.wallet.util.setData
import app.wallet.util.postData
import app.wallet.util.setErrorCode
import app.wallet.util.postIdle
import app.wallet2.WalletManageData
import either.Either
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.util.Locale

/**
 * useCase does all storage, chain lookups and ENS resolution, and analytics receives the connected
 * and tracked events.
 */
class WalletAddViewModel(
    private val useCase: WalletFacade,
    private val analytics: EventTracker
) : ViewModel() {

    // Error codes shown by the UI
    val errorCodeState = MutableLiveData<Int>()

    // State for operation loading status (success/failure)
    val loadingState = MutableLiveData<OperationResult<Boolean>>()

    // Accounts of a multi-wallet, shown in the chain selection sheet
    val chainsState = MutableLiveData<List<SimpleWallet>>()

    // Texts and flags for the add-wallet screen
    val addDataState = MutableLiveData<CountryCodeDataModel>()

    // Hint for the entered address, and the address resolved from an ENS name
    val walletNameState = MutableLiveData<String>()
    /**
     * Set only by fetchAddressFromEns, and only when the resolved value passes isEvmAddress.
     */
    val ensAddressState = MutableLiveData<String>()

    // Previous compatibility flag, posted when an ENS name gives no EVM address
    val evmCompatibleState = MutableLiveData<Boolean>()

    // Flag to determine if the wallet is Ethereum compatible
    var ethereumCompatible = false

    /**
     * Writes LiveData with setValue, so it must be called on the main thread. Non-EVM input clears
     * the hint but leaves ethereumCompatible unchanged; only fetchAddressFromEns resets it.
     */
    fun onAddressChanged(address: String) {
        walletNameState.value = when {
            address.isEvmAddress() -> {
                ethereumCompatible = true
                "Ethereum compatible wallets"
            }
            else -> ""
        }
    }

    // Updates UI state based on the import type
    fun updateWalletAddUi(walletAddData: WalletAddData) {
        val selectedBlockChain = walletAddData.selectedBlockChain
        val evmWalletImport = walletAddData.isEVMWalletImport

        // All chains selected or an EVM wallet import
        val showEthereumOption = (selectedBlockChain == Chain.allChains()) || evmWalletImport

        // Set the appropriate UI model based on wallet type
        addDataState.value = when (walletTypeOf(walletAddData.importTypeValue)) {
            // Watch-only wallet
            AccountSource.IMPORTED_WATCH -> CountryCodeDataModel(
                titleToShow = "Add details to track any wallet", // UI title
                buttonLabel = "Track", // Button label
                dropDownHeading = "Blockchain", // Dropdown title
                subtitleToShow = null, // No subtitle
                isTestNet = null, // Not related to testnet
                isHiddenDropDown = true // Dropdown is hidden
            )

            // External wallets: Trust, imToken, MetaMask, Argent
            AccountSource.IMPORTED_TRUST, AccountSource.IMPORTED_IMTOKEN, AccountSource.IMPORTED_METAMASK, AccountSource.IMPORTED_ARGENT -> CountryCodeDataModel(
                titleToShow = "Add your wallet details", // UI title
                buttonLabel = "Confirm", // Button label
                dropDownHeading = "Enabled", // Dropdown heading
                subtitleToShow = null, // No subtitle
                isTestNet = selectedBlockChain.displayName, // Show testnet info if applicable
                isEthereumType = false, // Not an Ethereum-type wallet
                isHiddenDropDown = true // Dropdown is hidden
            )

            // Wallets imported from a private key, mnemonic or keystore
            // Subtitle is "All Wallets" or "All EVM wallets"
            AccountSource.IMPORTED_PRIVATE_KEY, AccountSource.IMPORTED_MNEMONICS, AccountSource.IMPORTED_KEYSTORE -> {
                // takeIf applies only to the else branch. With all chains selected the subtitle is
                // "All Wallets". Otherwise it is "All EVM wallets" when evmWalletImport is true,
                // and null when it is false.
                val subtitleText = if (selectedBlockChain == Chain.allChains()) "All Wallets" else "All EVM wallets".takeIf { evmWalletImport }

                // isSubtitleVisible is the inverse of showEthereumOption. For example, with all
                // chains selected the Ethereum option is shown and the subtitle is hidden.
                CountryCodeDataModel(
                    titleToShow = "Add your wallet details", // UI title
                    buttonLabel = "Confirm", // Button label
                    dropDownHeading = "Enabled", // Dropdown heading
                    subtitleToShow = subtitleText, // Subtitle based on selected chain
                    isTestNet = selectedBlockChain.displayName, // Show testnet info if applicable
                    isEthereumType = showEthereumOption,
                    isSubtitleVisible = !showEthereumOption
                )
            }

            // Default UI model
            else -> CountryCodeDataModel(
                titleToShow = "Add your wallet details", // UI title
                buttonLabel = "Confirm", // Button label
                dropDownHeading = "Enabled", // Dropdown heading
                subtitleToShow = "All Wallets", // Subtitle for all wallets
                isTestNet = selectedBlockChain.displayName, // Show testnet info if applicable
                isSubtitleVisible = false // Subtitle is not visible
            )
        }
    }

    /**
     * Starts its own coroutine on viewModelScope, so it returns before the import ends. Loading is
     * set with setValue on that scope's main dispatcher. The current time in milliseconds, as a
     * string, is passed as the fourth argument. Left sends its Int code to onError, and Right
     * sends the MultiWallet to onSuccess.
     */
    private fun importWallet(
        address: String,
        walletName: String,
        chains: List<Chain>,
        importWalletTypeValue: Int,
        onSuccess: suspend (MultiWallet) -> Unit,
        onError: (Int) -> Unit
    ) {
        viewModelScope.launch {
            loadingState.value = OperationResult.loading()
            when (val result = useCase.importWallet(
                address,
                walletName,
                chains,
                System.currentTimeMillis().toString(),
                importWalletTypeValue
            )) {
                is Either.Left -> onError(result.value)
                is Either.Right -> onSuccess(result.value)
            }
        }
    }

    /**
     * Runs without updating loadingState or errorCodeState, so the UI gets no result from this
     * call.
     */
    fun manageWallet(walletManageData: WalletManageData) {
        viewModelScope.launch {
            useCase.saveWalletData(walletManageData)
        }
    }

    /**
     * Compares only coinId, so any Chain with Ethereum's coinId counts as Ethereum here.
     */
    private fun isEthereumChain(selectedBlockChain: Chain) =
        selectedBlockChain.coinId == Chain.ethereum().coinId

    /**
     * An empty account list is reported as error code 2027 instead of being published.
     */
    fun showChainSelectionBottomSheet(multiWalletId: String) {
        viewModelScope.launch {
            val wallets = loadMultiWallets(multiWalletId)
            if (wallets.isNotEmpty()) {
                chainsState.value = wallets
            } else {
                errorCodeState.value = 2027 // No accounts found
            }
        }
    }

    /**
     * selectedEvmChains and useAllChains are used only on the watch-wallet branch.
     */
    fun addWallet(
        addressOriginal: String,
        name: String,
        selectedBlockChain: Chain,
        walletAddData: WalletAddData,
        analyticsEntryPoint: String,
        selectedEvmChains: List<Chain>,
        useAllChains: Boolean
    ) {
        // The body runs on the IO dispatcher, so LiveData updates made directly here must be
        // posted. Helpers that launch on viewModelScope run their callbacks on the main thread.
        viewModelScope.launch(Dispatchers.IO) {
            // The address keeps its case on chains that useCase reports as Substrate, EVM or
            // Bitcoin. On any other chain, for example, "AbC" becomes "abc".
            val address = addressOriginal.toLowerCaseForChain(selectedBlockChain)
            val importWalletTypeValue = walletAddData.importTypeValue

            // Resets the loading state before any branch reports its result.
            loadingState.postIdle()

            when (walletTypeOf(importWalletTypeValue)) {

                AccountSource.IMPORTED_KEYSTORE,
                AccountSource.IMPORTED_MNEMONICS,
                AccountSource.IMPORTED_PRIVATE_KEY,
                AccountSource.CREATED -> {
                    // These account types are not tracked or validated here; the only work is
                    // renaming the multi-wallet.
                    updateMultiWalletName(name, walletAddData.multiWalletId, importWalletTypeValue)
                    return@launch
                }

                // Watch wallet: selected EVM chains, else all chains or Ethereum only
                AccountSource.IMPORTED_WATCH -> {
                    // A non-empty selectedEvmChains always wins. When it is empty, useAllChains
                    // picks every chain from useCase; otherwise the list is just Ethereum.
                    val chains =
                        if (useAllChains) useCase.getChains() else listOf(Chain.ethereum())
                    trackWalletAdd(
                        selectedBlockChain, address, name,
                        importWalletTypeValue, analyticsEntryPoint, selectedEvmChains.ifEmpty { chains }
                    )
                }

                // External wallets are tracked on the selected chain only
                AccountSource.IMPORTED_TRUST, AccountSource.IMPORTED_IMTOKEN, AccountSource.IMPORTED_ARGENT, AccountSource.IMPORTED_METAMASK -> {
                    trackWalletAdd(
                        selectedBlockChain, address, name,
                        importWalletTypeValue, analyticsEntryPoint, listOf(selectedBlockChain)
                    )
                }

                else -> Unit
            }
        }
    }

    private suspend fun trackWalletAdd(
        selectedBlockChain: Chain,
        address: String,
        name: String,
        importWalletTypeValue: Int,
        analyticEntryPoint: String,
        selectedEvmChains: List<Chain>
    ) {

        // fromType maps the stored Int to an AccountSource, which decides both the analytics event
        // and the event property below.
        val isExternal = walletTypeOf(importWalletTypeValue).isExternalWallet()

        if (isExternal) {
            // External wallets report WalletConnectedEvent before the address is validated, with
            // one address and the chain name, or an empty string if there is none.
            trackAddWalletEvent(
                listOf(address),
                listOf(useCase.getChainName(selectedBlockChain).orEmpty()),
                analyticEntryPoint,
                fromType(importWalletTypeValue).getStorageKey()
            )
        }

        // The EVM path runs when the chain has Ethereum's coinId or the address is EVM-format.
        // On that path an ENS name is resolved first. Every other address goes through loadAddress.
        val evmAddress =
            if (isEthereumChain(selectedBlockChain) && address.containsDecimal())
                // If resolution fails, the raw name is kept. It then fails validateAndPersist's
                // EVM-format check and ends in error 1802.
                useCase.resolveEns(address).getOrNull() ?: address
            else address
        if (isEthereumChain(selectedBlockChain) || address.isEvmAddress()) {
            onTrackEthereumWallet(
                evmAddress,
                name,
                importWalletTypeValue,
                analyticEntryPoint,
                isExternal,
                selectedEvmChains
            )
        } else {
            // The address is passed unresolved; loadAddress resolves ENS itself only for chains
            // where isEvm() is true.
            onTrackOtherWallet(
                address,
                name,
                selectedBlockChain,
                importWalletTypeValue,
                analyticEntryPoint,
                isExternal
            )
        }
    }

    /**
     * Both a failed ENS resolution and an address missing from the given chains give the same
     * code, 1802. resolveEns runs only when the chain is EVM and the address contains a decimal.
     */
    private suspend fun loadAddress(
        chain: Chain,
        address: String,
        walletName: String,
        chains: List<Chain>,
        importWalletTypeValue: Int,
        onSuccess: suspend (MultiWallet) -> Unit,
        onError: (Int) -> Unit
    ) {
        val resolvedAddress = when {
            chain.isEvm() && address.containsDecimal() -> useCase.resolveEns(address).getOrNull()
            else -> address
        }

        when {
            resolvedAddress == null -> onError(1802)

            // importWallet launches a new coroutine, so loadAddress returns before the import
            // result reaches onSuccess or onError.
            useCase.hasAddressOnChains(resolvedAddress, chains) -> importWallet(
                resolvedAddress, walletName, chains,
                importWalletTypeValue, onSuccess, onError
            )

            else -> onError(1802)
        }
    }

    private fun walletTypeOf(importWalletTypeValue: Int): AccountSource = fromType(importWalletTypeValue)

    /**
     * Returns the accounts of the multi-wallet with the given id, and is used for both the chain
     * sheet and the rename path.
     */
    private suspend fun loadMultiWallets(
        multiWalletId: String,
    ) = useCase.getAccounts(multiWalletId)

    private suspend fun onTrackEthereumWallet(
        address: String,
        name: String,
        importWalletTypeValue: Int,
        entryPoint: String,
        isExternal: Boolean,
        chains: List<Chain>
    ) {
        // With an empty list the label is Ethereum's name, and a null name falls through to
        // joining an empty list, giving "". Otherwise the names are joined with ", ", so chains A
        // and B give "A, B".
        val selectedChainLabel =
            chains.takeIf { it.isEmpty() }?.let { useCase.getChainName(Chain.ethereum()) }
                ?: chains.joinToString { useCase.getChainName(it).orEmpty() }

        // onSuccess runs inside persistWalletData's viewModelScope coroutine, on the main thread,
        // which is why it can use setData.
        validateAndPersist(
            address,
            name,
            importWalletTypeValue,
            { isSuccess ->
                useCase.deleteWallets(listOf(address))
                // External wallets already sent WalletConnectedEvent in trackWalletAdd, so only
                // the other types send WalletTrackedEvent.
                if (!isExternal) trackEvent(address, selectedChainLabel, entryPoint)
                loadingState.setData(isSuccess)
            },
            // validateAndPersist reports an invalid address on addWallet's IO thread, so it is posted.
            { error ->
                loadingState.postValue(OperationResult.fromErrorCode(error))
            },
            chains
        )
    }

    private fun onTrackOtherWallet(
        address: String,
        name: String,
        chain: Chain,
        importWalletTypeValue: Int,
        entryPoint: String,
        isExternal: Boolean
    ) {
        // This is a new main-thread coroutine, separate from addWallet's IO coroutine, so both
        // callbacks can set LiveData directly.
        viewModelScope.launch {
            loadAddress(
                chain,
                address,
                name,
                listOf(chain),
                importWalletTypeValue,
                {
                    useCase.deleteWallets(listOf(address))
                    // The event carries the chain name, or an empty string when useCase returns
                    // none.
                    if (!isExternal) trackEvent(address, useCase.getChainName(chain).orEmpty(), entryPoint)
                    loadingState.setData(true)
                },
                { error ->
                    loadingState.setErrorCode(error)
                }
            )
        }
    }

    /**
     * Called from addWallet's IO coroutine, hence postData. This path has no error branch, so
     * loadingState always ends as true.
     */
    private suspend fun updateMultiWalletName(
        name: String, walletId: String, importTypeValue: Int
    ) {

        // distinct stops an address shared by several accounts of the multi-wallet from being
        // passed to deleteWallets twice.
        val oldAddresses = loadMultiWallets(walletId).map { it.displayAddress }.distinct()
        useCase.deleteWallets(oldAddresses)

        useCase.renameWallet(walletId, name)
        loadingState.postData(true)
    }

    private fun String.toLowerCaseForChain(chain: Chain): String {
        return if (
            (useCase.isSubstrateChain(chain)) || (useCase.isEvmChain(chain)) || (useCase.isBitcoinChain(
                chain
            ))
        ) this else lowercase(Locale.ENGLISH)
    }

    /**
     * onError is called on the caller's thread when the check fails. On addWallet's path that is
     * the IO thread, which is why that onError posts its value.
     */
    private fun validateAndPersist(
        address: String,
        name: String,
        importWalletTypeValue: Int,
        onSuccess: suspend (Boolean) -> Unit,
        onError: (Int) -> Unit,
        chains: List<Chain>,
    ) {
        if (address.isEmpty() || !address.isEvmAddress()) {
            onError(1802)
        } else {
            persistWalletData(address, name, importWalletTypeValue, onSuccess, onError, chains)
        }
    }

    /**
     * Like importWallet, it launches and returns at once. A Left result calls onError, and a Right
     * result calls onSuccess with true.
     */
    private fun persistWalletData(
        address: String,
        name: String,
        importWalletTypeValue: Int,
        onSuccess: suspend (Boolean) -> Unit,
        onError: (Int) -> Unit,
        chains: List<Chain>,
    ) {
        viewModelScope.launch {

            when (val result = useCase.addWallet(
                address,
                name,
                System.currentTimeMillis().toString(),
                importWalletTypeValue,
                chains,
            )) {
                is Either.Left -> onError(result.value)
                is Either.Right -> onSuccess(true)
            }
        }
    }


    /**
     * The wallet-count property is the list size as a string. trackWalletAdd always passes exactly
     * one address, so it is "1" there.
     */
    private fun trackAddWalletEvent(
        walletIds: List<String>,
        blockChains: List<String>,
        entryPoint: String,
        importType: String
    ) {
        analytics.trackWithProperties(
            WalletConnectedEvent(
                walletIds,
                blockChains,
                entryPoint,
                walletIds.size.toString(),
                importType
            )
        )
    }

    /**
     * Builds WalletTrackedEvent from the address, chain label and entry point; it is sent only for
     * wallets that are not external.
     */
    private fun trackEvent(address: String, chainName: String, entryPoint: String) {
        analytics.trackWithProperties(
            WalletTrackedEvent(
                address, chainName, entryPoint
            )
        )
    }


    fun fetchAddressFromEns(ensName: String) {
        viewModelScope.launch {
            // The result is accepted only if it is non-null and in EVM format. Anything else,
            // including a failed resolution, takes the else branch.
            val address = useCase.resolveEns(ensName).getOrNull()
            if (address != null && address.isEvmAddress()) {
                ethereumCompatible = true
                ensAddressState.postValue(address)
            } else {
                // Posts the flag's previous value, then clears it. For example, after an EVM
                // address is typed and then an ENS lookup fails, true is posted; a second failure
                // then posts false.
                evmCompatibleState.postValue(ethereumCompatible.also { ethereumCompatible = false })
            }
        }
    }

}
