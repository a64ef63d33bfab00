/*
 * Shows a searchable picker of exchange tokens and hands the chosen one back to the caller as an
 * activity result. The view model delivers a wallet list and a full list; each search filters both
 * and rebuilds the adapter, with wallet tokens first. With address search on and no local match,
 * the query goes to the view model as a remote lookup. A found token opens a safety review screen,
 * and the token that screen returns is passed back marked as imported. Binding, search toolbar,
 * observers and recycler are set up before the first fetch.
 */
package com.rentenix.features.exchange.presentation

import android.content.Intent
import androidx.annotation.StringRes
import androidx.recyclerview.widget.LinearLayoutManager
import ui.base.BaseActivity
import com.rentenix.R
import app.ui.binding.TokenPickerActivityBinding
import app.exchange.ExchangeToken
import app.exchange.TokenDetails
import app.exchange.TokenListPickerViewModel
import app.exchange.getImageForTheme
import app.exchange.matchesSearch
import app.genericlist.GenericListItemModel
import ui.list.EmptyStateItem
import ui.list.GenericButtonListItem
import ui.list.GenericListItem
import ui.list.MarginLineDividerItem
import ui.list.ShimmerItem2
import ui.list.SpaceItem
import ui.list.WarningMessageItem
import app.listadapter.ItemAdapter
import app.common.listitem.ItemLogoConfig
import app.common.listitem.Logo
import app.common.listitem.TextSource
import app.navigation2.TokenListPickerIntent
import app.navigation2.TokenSafetyReviewIntent
import app.network.OperationResult
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.ui.state.TextCleared
import app.wallet.util.boldSubstrings
import app.wallet.util.createResourceText
import app.wallet.util.createText
import app.wallet.util.createTextWithString
import app.wallet.util.formatMinSixDigits
import app.wallet.util.getStringRes
import app.wallet.util.themeMode
import app.wallet.util.isNotLastIndex
import app.wallet.util.openUrl
import app.wallet.util.registerIntentResultCallback
class TokenListPickerActivity : BaseActivity() {
    
    /**
     * Assigned in initBinding, so every other setup step must run after it.
     */
    lateinit var binding: TokenPickerActivityBinding
    
    // Token lists from the view model; each search filters them again
    private val walletTokens = ArrayList<ExchangeToken>()
    private val allTokens = ArrayList<ExchangeToken>()
    
    private val viewModel: TokenListPickerViewModel by viewModel()
    
    private val adapter: ItemAdapter by lazy { ItemAdapter() }
    
    /**
     * Receives the safety review result; the callback is created with the activity rather than at
     * click time.
     */
    private val importLauncher = registerIntentResultCallback { data ->
        handleImportedToken(data)
    }
    
    private val args: TokenListPickerIntent by lazy { TokenListPickerIntent.fromIntent(intent) }
    
    override fun getLayoutId(): Int = R.layout.activity_token_picker
    
    /**
     * Observers are registered before fetchTokens, so the first token lists are caught, and
     * skeleton rows show until they arrive.
     */
    override fun setupScreen() {
        initBinding()
        setupSearchToolbar()
        observeViewModel()
        setupRecyclerView()
        fetchTokens()
    }
    
    private fun initBinding() {
        binding = TokenPickerActivityBinding.inflate(layoutInflater)
        setContentView(binding.root)
    }
    
    private fun fetchTokens() {
        // The caller's shouldFetchRemoteTokens flag decides the view model's allTokens argument.
        viewModel.fetchTokensFromCache(
            allTokens = args.shouldFetchRemoteTokens,
        )
    }
    
    private fun setupRecyclerView() {
        showSkeletonItems()
        binding.tokenList.apply {
            layoutManager = LinearLayoutManager(this@TokenListPickerActivity)
            adapter = this@TokenListPickerActivity.adapter
        }
    }
    
    /**
     * Shows a single shimmer row while a remote lookup runs.
     */
    private fun setLoadingItems() {
        adapter.clear()
        adapter.add(ShimmerItem2())
        adapter.add(MarginLineDividerItem())
    }
    
    private fun setupSearchToolbar() {
        binding.searchToolbar.apply {
            setSearchData(
                binding.searchToolbar.getStringRes(
                    if (args.isAddressSearchEnabled) {
                        R.string.search_tokens_by_name_address
                    } else {
                        R.string.search_tokens
                    }
                )
            )
            // Clearing the search text closes the picker without a result; any other change
            // refilters with the new text.
            setOnChangeListener { callback ->
                if (callback is TextCleared) {
                    finish()
                } else {
                    filterTokens(callback.text)
                }
            }
        }
    }
    
    private fun observeViewModel() {
        with(viewModel) {
            // Success shows the found token with a warning. An error code makes the view model
            // fetch chain data, which arrives through tokenChainDataLiveData. An error message
            // shows the no-match state with an action. Initial is treated as no connection.
            tokenDetailsLiveData.observe(this@TokenListPickerActivity) { result ->
                result?.let {
                    when (it) {
                        is OperationResult.Success -> showTokenDetails(it.data)
                        is OperationResult.ErrorCode -> getTokenChainData()
                        is OperationResult.ErrorCodeMessage -> showMessage(
                            getString(R.string.no_tokens_matching, it.errorMessage),
                            R.string.add_token_by_contract_address
                        )
                        is OperationResult.Initial -> showMessage(getString(R.string.no_connection))
                        else -> Unit
                    }
                }
            }
            
            tokenChainDataLiveData.observe(this@TokenListPickerActivity) { result ->
                result?.let { showErrorState(it.explorerUrl, it.explorerName, it.contractAddress) }
            }
            
            // The first list in the pair holds wallet tokens and the second holds all tokens. Both
            // are replaced, not appended, and then shown with an empty query.
            tokensListLiveData.observe(this@TokenListPickerActivity) { tokens ->
                tokens?.let {
                    clearTokenLists()
                    walletTokens.addAll(it.first)
                    allTokens.addAll(it.second)
                    filterTokens()
                }
            }
        }
    }
    
    /**
     * The default empty query rebuilds the full lists, for example after new data arrives or the
     * empty state action is tapped.
     */
    private fun filterTokens(query: String = "") {
        adapter.clear()
        
        val filteredWalletTokens = walletTokens.filter { it.matchesSearch(query) }
        val filteredAllTokens = allTokens.filter { it.matchesSearch(query) }
        
        val listItems = buildList {
            // When address search is off, only the empty state is added, because the empty lists
            // add no headers or rows after it.
            if (filteredWalletTokens.isEmpty() && filteredAllTokens.isEmpty()) {
                if (args.isAddressSearchEnabled) {
                    searchRemote(query) // shows loading items and looks the token up remotely
                    // buildList is inline, so this return leaves filterTokens itself and skips
                    // setItems, leaving only the shimmer row from searchRemote.
                    return
                } else {
                    add(buildEmptyState(getString(R.string.no_tokens_matching, query)))
                }
            }
            
            // Section headers are dropped when viewId is 22.
            if (filteredWalletTokens.isNotEmpty() && isNotImportMode()) {
                add(buildSectionHeader(R.string.in_your_wallet))
                add(MarginLineDividerItem())
            }
            
            filteredWalletTokens.forEachIndexed { index, token ->
                val logo = buildTokenLeading(token)
                // Wallet rows show the formatted balance as subtitle except when viewId is 22; a
                // null balance gives null text.
                add(GenericListItem(
                    model = GenericListItemModel(
                        rowOneTextTitle = createTextWithString(token.symbol, textSize = 1),
                        rowOneTextSubTitle = TextSource.DefaultText(token.balance?.formatMinSixDigits()).takeIf { isNotImportMode() },
                        firstImage = logo,
                    ),
                    onClick = { returnResult(token) }
                ))
                // Dividers go only between rows, so three matching tokens get two dividers.
                if (index != filteredWalletTokens.lastIndex) add(MarginLineDividerItem())
            }
            
            if (filteredAllTokens.isNotEmpty() && isNotImportMode()) {
                add(buildSectionHeader(R.string.all_tokens))
                add(MarginLineDividerItem())
            }
            
            filteredAllTokens.forEachIndexed { index, token ->
                val logo = buildTokenLeading(token)
                add(GenericListItem(
                    model = GenericListItemModel(
                        rowOneTextTitle = createTextWithString(token.symbol, textSize = 1),
                        firstImage = logo,
                    ),
                    onClick = { returnResult(token) }
                ))
                if (index != filteredAllTokens.lastIndex) add(MarginLineDividerItem())
            }
        }
        
        adapter.setItems(listItems)
    }
    
    private fun buildSectionHeader(@StringRes headerRes: Int): GenericListItem {
        return GenericListItem(
            model = GenericListItemModel(
                rowOneTextTitle = createResourceText(headerRes, textFont = 3, textSize = 2),
            )
        )
    }
    
    /**
     * The initial is the symbol's first character, or empty for an empty symbol; the image URL
     * depends on the current theme.
     */
    private fun buildTokenLeading(exchangeTokenData: ExchangeToken): Logo.DefaultLogo {
        return Logo.DefaultLogo(
            itemLogoConfig = ItemLogoConfig(
                initial = exchangeTokenData.symbol.take(1),
                imageUrl = exchangeTokenData.getImageForTheme(this.themeMode),
            ),
        )
    }
    
    private fun buildEmptyState(title: String, @StringRes actionTextRes: Int? = null): EmptyStateItem {
        return EmptyStateItem(
            imageType = Logo.DrawableResLogo(R.drawable.ic_empty_validator),
            textTitle = TextSource.DefaultText(title, false),
            textAction = actionTextRes?.let {
                TextSource.DefaultText(getString(it))
            },
            onActionClick = {
                binding.searchToolbar.clearSearchText()
                filterTokens()
            },
        )
    }
    
    /**
     * The result arrives later through tokenDetailsLiveData in observeViewModel.
     */
    private fun searchRemote(query: String) {
        setLoadingItems()
        viewModel.getTokenDetails(query)
    }
    
    private fun showTokenDetails(tokenDetails: TokenDetails) {
        adapter.clear()
        adapter.add(buildWarningItem())
        adapter.add(buildTokenDetailsItem(tokenDetails))
        adapter.add(MarginLineDividerItem())
    }
    
    private fun buildWarningItem(): WarningMessageItem {
        return WarningMessageItem(
            messageText = TextSource.SpannableContent(
                getString(R.string.view_token_warning).boldSubstrings(
                    listOf(
                        getString(R.string.fraudulent_copies),
                        getString(R.string.tokens_claiming_to_represent)
                    )
                )
            )
        )
    }
    
    /**
     * The button opens the safety review for this token with the caller's exchange type, and its
     * answer returns through importLauncher.
     */
    private fun buildTokenDetailsItem(tokenDetails: TokenDetails): GenericButtonListItem {
        return GenericButtonListItem(
            genericListItemModel = GenericListItemModel(
                rowOneTextTitle = createTextWithString(tokenDetails.symbol, textSize = 2),
                rowOneTextSubTitle = createText(this.getString(R.string.found_in_token_list, tokenDetails.listedCount)),
                firstImage = Logo.DefaultLogo(
                    itemLogoConfig = ItemLogoConfig(
                        imageUrl = tokenDetails.imageUrl,
                    ),
                ),
            ),
            buttonText = this.getString(R.string.view),
            buttonClick = {
                val intent = TokenSafetyReviewIntent(tokenDetails, args.exchangeType)
                importLauncher.launch(intent.createIntent(this))
            },
        )
    }
    
    private fun showSkeletonItems() {
        val items = buildList {
            // Six shimmer rows, each followed by a divider, give twelve items.
            repeat(times = 6) {
                add(ShimmerItem2())
                add(MarginLineDividerItem())
            }
        }
        adapter.setItems(items)
    }
    
    private fun clearTokenLists() {
        walletTokens.clear()
        allTokens.clear()
    }
    
    private fun showMessage(title: String, @StringRes actionTextRes: Int? = null) {
        adapter.clear()
        adapter.add(buildEmptyState(title, actionTextRes))
    }
    
    /**
     * A leading space item sits above the single tappable error row.
     */
    private fun showErrorState(explorerUrl: String, explorerName: String, contractAddress: String) {
        adapter.clear()
        adapter.add(SpaceItem())
        adapter.add(buildErrorItem(explorerUrl, explorerName, contractAddress))
    }
    
    private fun buildErrorItem(explorerUrl: String, explorerName: String, contractAddress: String): GenericListItem {
        return GenericListItem(
            model = GenericListItemModel(
                rowOneTextTitle = TextSource.DefaultText(getString(R.string.we_failed_to_fetch_data, explorerName), false),
                rowOneTextSubTitle = createText(getString(R.string.view_contract_on_chain, explorerName)),
            ),
            onClick = { openUrl(explorerUrl + "${contractAddress}") }
        )
    }
    
    /**
     * If the review screen returns no data or no token extra, nothing is returned and the picker
     * stays open.
     */
    private fun handleImportedToken(data: Intent?) {
        val token = data?.getParcelableExtra<TokenDetails>("EXTRA_TOKEN_DETAILS")
        token?.let { returnResult(it.toExchangeTokenData(), isImportedToken = true) }
    }
    
    /**
     * Both list taps and imported tokens end here; the caller's viewId is echoed so it can tell
     * which view asked, and the activity closes after setting RESULT_OK.
     */
    private fun returnResult(token: ExchangeToken, isImportedToken: Boolean = false) {
        val resultIntent = Intent().apply {
            putExtra("args_exchange_selected_token", token)
            putExtra("args_view_id", args.viewId)
            putExtra("ARGS_IS_IMPORTED_TOKEN", isImportedToken)
        }
        setResult(RESULT_OK, resultIntent)
        finish()
    }
    
    private fun isNotImportMode(): Boolean = args.viewId != 22
    
    private fun isImportMode(): Boolean = args.viewId == 22
}
