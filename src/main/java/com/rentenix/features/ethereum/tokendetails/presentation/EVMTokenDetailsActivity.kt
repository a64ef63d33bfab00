/*
 * Shows the details screen for one EVM token as a single RecyclerView list fed by
 * EvmTokenDetailsViewModel. setupScreen reads the Balance and SimpleWallet extras, builds the
 * header, wallet and portfolio rows from the balance, starts observing the view model and asks it
 * to load token details and user data for the balance's contract address. Each observed state then
 * edits the same adapter: token details go into fixed positions 2 to 4 (price, graph, range
 * selector), while chart, do-more and transaction rows are appended at the end. Chart touches and
 * range picks rewrite positions 2 and 3 in place, and scrolling to the end pages in more
 * transactions using the pagination info the view model last published.
 */
package com.rentenix.features.ethereum.tokendetails.presentation

import android.content.Context
import android.content.Intent
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import ui.base.BaseActivity
import builders.buildCurrentWallet
import builders.buildGraphItem
import builders.buildPriceItem
import builders.buildSelectedPriceItem
import app.chain2.HistoryPaginationInfo
import app.chain2.PaginationDefaults
import chain.TransactionUiModel
import com.rentenix.R
import com.rentenix.chain.ethereum.data.Balance
import com.rentenix.chain.ethereum.data.getLogoUrl
import com.rentenix.chain.ethereum.data.getTokenQuantityInWei
import com.rentenix.chain.ethereum.data.tickerName
import com.rentenix.chain.ethereum.data.tickerSymbolOrDash
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.highlight.Highlight
import com.github.mikephil.charting.listener.OnChartValueSelectedListener
import app.vault.Provider as TokenWalletEntry
import app.ui.binding.EthereumTokenDetailsBinding
import app.genericlist.GenericListItemModel
import ui.list.ChangeDirection
import ui.list.TokenDetailsPriceItem as ChartRequest
import items.ChartSelectorItem
import ui.list.DateHeaderItem
import ui.list.SpaceItem
import ui.list.GenericListItem
import ui.list.MarginLineDividerItem
import ui.list.SectionItem
import ui.list.TokenDetailsPortfolioItem
import ui.list.TokenGraphItem
import ui.list.TokenGraphLoadingItem
import app.listadapter.ItemAdapter
import app.common.listitem.ItemLogoConfig
import app.common.listitem.Logo
import app.common.listitem.SpannableText
import app.common.listitem.ItemTextConfig
import app.common.listitem.TextSource
import app.price.UserTokenData as ChartPeriod
import app.price.EvmTokenDetailsData
import infosheet.InfoBottomSheet
import app.swap.ui.WalletDetailsFragment
import app.ui.state.RangeSelection
import app.ui.state.RangeSelectionItem
import app.ui.state.RangeSelectionListener
import app.ui.state.StatusState
import app.tokendetails.EVMTokenDetailsViewModel as EvmTokenDetailsViewModel
import app.tokendetails.TokenAboutBottomSheet
import app.tokendetails.TokenDetailsState
import app.tokens.nonevm.TransactionDetailSheet
import validator.Transaction2
import transactions.fold
import transactions.getColorResForType
import app.wallet.util.addEndReachedListener
import app.wallet.util.changeDirection
import util.createCaptionText
import util.createErrorText
import util.createHighlightText
import app.wallet.util.createResourceText
import app.wallet.util.createText
import app.wallet.util.divideByPowerOfTenRounded
import app.wallet.util.formatCurrencyAmount
import app.wallet.util.formatMinSixDigits
import app.wallet.util.getErrorMessageRes
import app.wallet.util.themeMode
import app.wallet.util.hideView
import app.wallet.util.isToday
import app.wallet.util.orFalse
import app.wallet.util.priceChangePercent
import app.wallet.util.priceDifference
import app.wallet.util.showView
import app.wallet.util.toTitleCase
import java.math.BigDecimal
import java.util.Date
import org.joda.time.DateTime
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.wallet.SimpleWallet

class EVMTokenDetailsActivity : BaseActivity(), OnChartValueSelectedListener, RangeSelectionListener {

    companion object {
        /**
         * Builds the launch intent; the two extra keys must match the ones setupScreen reads back
         * with getParcelableExtra, so renaming one side alone leaves balance or loadedWallet null
         * and the screen shows only the error path.
         */
        fun createIntent(
            context: Context,
            balance: Balance?,
            loadedWallet: SimpleWallet?,
        ): Intent {
            return Intent(context, EVMTokenDetailsActivity::class.java).apply {
                putExtra("EXTRA_BALANCE", balance)
                putExtra("LOADED_WALLET", loadedWallet)
            }
        }
    }

    /**
     * Mirrors the view model's refreshingData; the end-of-list listener fetches another page only
     * while this is true.
     */
    private var refreshing = false
    lateinit var binding: EthereumTokenDetailsBinding

    /**
     * Makes sure the ACTIVITY section header is added at most once, even though bindTransactions
     * runs again for every page that arrives.
     */
    private var hasShownActivityHeader = false
    /**
     * Last date header added to the list, kept across pages so that a page whose first transaction
     * falls on the same day as the previous page's last one does not repeat the header.
     */
    private var lastDateLabel: String? = null

    private var balance: Balance? = null
    private var contractAddress: String? = null
    private var loadedWallet: SimpleWallet? = null
    /**
     * Most recent token details from either success state; chart selection, range reset and the
     * about sheet all read from it and do nothing while it is null.
     */
    private var tokenDetails: EvmTokenDetailsData? = null
    /**
     * Pagination info passed to loadTransactions; it starts at PaginationDefaults.defaultInfo and
     * is replaced whenever paginationData emits.
     */
    private var transactionFilter: HistoryPaginationInfo = PaginationDefaults.defaultInfo

    private val adapter = ItemAdapter()
    private val viewModel: EvmTokenDetailsViewModel by viewModel()

    /**
     * Range whose graph data last loaded successfully; refreshChartData uses it to put the
     * selector back after a graph error.
     */
    private var rangeSelection: RangeSelection = RangeSelection.ONE_DAY


    override fun getLayoutId(): Int {
        return R.layout.activity_ethereum_token_details
    }

    /**
     * Order matters here: the binding must be inflated before the toolbar and list are touched,
     * and bindBalance must fill positions 0 and 1 before any observer writes to the fixed
     * positions 2 to 4.
     */
    override fun setupScreen() {
        inflateLayout()
        balance = intent.getParcelableExtra("EXTRA_BALANCE")
        loadedWallet = intent.getParcelableExtra("LOADED_WALLET")
        contractAddress = balance?.contractAddress

        setSupportActionBar(binding.appBar.includedToolbar.toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        title = getString(R.string.token_details)

        binding.rvTokenDetails.apply {
            layoutManager = LinearLayoutManager(context)
            adapter = this@EVMTokenDetailsActivity.adapter
            // Fires when the list is scrolled to its end; no page is requested unless refreshing
            // was set true by the view model.
            addEndReachedListener {
                if (refreshing) {
                    fetchTransactions()
                }
            }
        }

        // Fills the list from the intent's balance alone, so the header, wallet row and portfolio
        // show before any network result.
        bindBalance()
        setupObservers()
        // loadData calls this error callback only when there is no contract address, so nothing
        // can be loaded; the spinner is hidden and a generic error is shown instead.
        loadData {
            updateProgress(visible = false)
            showErrorView(getErrorMessageRes(1111))
        }
    }

    private fun setupObservers() {
        // Maps each TokenDetailsState to an adapter edit: Success inserts the price, graph and
        // range rows, NewGraphDataSuccess replaces price and graph for a new range, GraphLoading
        // swaps the graph for a loading row, GraphError restores the previous graph, and Error or
        // NoConnection swap in the not-tracked rows or the no-network view.
        viewModel.getTokenDetailsState().observe(this, Observer { state ->
            when (state) {
                is TokenDetailsState.Success -> {
                    updateProgress(false)
                    bindLoadedTokenDetails(state.data)
                }

                is TokenDetailsState.NewGraphDataSuccess -> {
                    // Recorded only on success, so a later GraphError can put the selector back on
                    // the last range that actually loaded.
                    rangeSelection = state.newSelectedRange
                    bindTokenDetails(state.data)
                }

                is TokenDetailsState.Loading -> updateProgress(true)

                is TokenDetailsState.GraphLoading -> addLoadingItem()

                is TokenDetailsState.Error -> {
                    updateProgress(false)
                    bindNotTracked()
                }

                is TokenDetailsState.NoConnection -> {
                    updateProgress(false)
                    bindGenericErrorView()
                }

                is TokenDetailsState.GraphError -> refreshChartData()
            }
        })

        // Chart and transaction data may arrive together; each part that is non-null is appended
        // to the end of the list, chart first.
        viewModel.getUserAndTransactionLiveData().observe(this, Observer { data ->
            data?.let {
                val chartItem = it.chart
                if (chartItem != null) addChartItem(chartItem)
                val tx = it.transactions
                if (tx != null) bindTransactions(tx)
            }
        })

        // Emits further transaction pages after the end-of-list fetch; they go through the same
        // path as the first page.
        viewModel.transactionLiveData.observe(this, Observer { transactions ->
            transactions?.let { bindTransactions(it) }
        })

        viewModel.refreshingData.observe(this, Observer { isRefreshing ->
            isRefreshing?.let { refreshing = it }
        })

        viewModel.paginationData.observe(this, Observer { pagination ->
            pagination?.let { transactionFilter = it }
        })
    }

    /**
     * Showing progress hides both the list and the error view, but hiding progress does not show
     * the list again; the bind methods that fill the list call showView on it themselves.
     */
    private fun updateProgress(visible: Boolean) = binding.run {
        if (visible) {
            rvTokenDetails.hideView()
            genericErrorView.hideView()
            progressBar.showView()
        } else {
            progressBar.hideView()
        }
    }

    /**
     * Builds the counterparty text for a transfer row from its type code. With code 2 or 12 the
     * label is "to" and the address is toAddress; with 1 or 11 it is "from" with fromAddress. With
     * code 0 the initiator is compared with the loaded wallet's display address: if they match,
     * the row reads "from" plus sourceAddress, otherwise "to" plus targetAddress. Codes 4 to 8
     * return text already built by the transaction, and any other code gives an empty list.
     */
    private fun bindTransferDetails(transferItem: Transaction2): List<SpannableText> {
        val label: String
        val address: String?
        when (transferItem.transactionType) {
            2, 12 -> {
                label = getString(R.string.to_colon)
                address = transferItem.toAddress
            }

            1, 11 -> {
                label = getString(R.string.from_colon)
                address = transferItem.fromAddress
            }

            0 -> {
                if (transferItem.initiatorAddress == loadedWallet?.displayAddress) {
                    label = getString(R.string.from_colon)
                    address = transferItem.sourceAddress
                } else {
                    label = getString(R.string.to_colon)
                    address = transferItem.targetAddress
                }
            }

            4, 8 -> return transferItem.getApprovalDetails(getString(R.string.on))

            5 -> return transferItem.getContractDetails(getString(R.string.on))

            6 -> return transferItem.stakeDetails

            7 -> return transferItem.unstakeDetails

            else -> return emptyList()
        }
        // Reached only by the codes 0, 1, 2, 11 and 12, the only branches that assign both label
        // and address.
        return transferItem.getFormattedAddress(label, address)
    }

    // The row layout depends on the transaction type code and on whether the transaction succeeded
    private fun bindTransactionItem(uiModel: TransactionUiModel<Transaction2>): GenericListItem {
        // Every branch uses the same "failed at" string, so it is looked up once and handed to
        // getFailedAtText in each failure row.
        val transaction = uiModel.transaction
        val description = getString(R.string.failed_at)
        // Each status.fold takes two builders; in every pair the second one builds the failure
        // form with the failed-status icon and the "failed at" text, and the first builds the
        // normal row. Any type code not listed falls through to a plain row with the amount and
        // counterparty and ignores the status.
        return when (val type = transaction.transactionType) {
            // An exchange row uses three text rows: the title, then the bought label with the
            // amount, then the sold label with the value, with a vertical dotted divider shown
            // beside them.
            3 -> transaction.status.fold(
                {
                    buildTransactionRow(
                        transaction = transaction,
                        rowOneTextTitle = createText(getTypeTitle(transaction), textSize = 2),
                        rowOneTextSubTitle = TextSource.CustomText(""),
                        rowTwoTextTitle = TextSource.Spannable(
                            alignment = 1,
                            parts = listOf(
                                SpannableText(getString(R.string.transaction_type_bought), color = "111")
                            )
                        ),
                        rowTwoTextSubTitle = createHighlightText(uiModel.amount),
                        rowThreeTextTitle = TextSource.Spannable(
                            alignment = 0,
                            parts = listOf(
                                SpannableText(getString(R.string.transaction_type_sold), color = "222")
                            )
                        ),
                        rowThreeTextSubTitle = createCaptionText(uiModel.value, style = 0),
                        firstImage = Logo.DrawableResLogo(uiModel.iconRes),
                        showVerticalDottedDivider = true
                    )
                },
                {
                    buildTransactionRow(
                        transaction = transaction,
                        rowOneTextTitle = createText(getTypeTitle(transaction), textSize = 2),
                        rowTwoTextTitle = createErrorText(transaction.getFailedAtText(description)),
                        firstImage = Logo.DrawableResLogo(R.drawable.ic_status_failed)
                    )
                }
            )

            // Sent, received, deposit and withdraw rows colour the amount with getColorResForType
            // for their type code and show the counterparty line from bindTransferDetails. A
            // failed row shows the out amount for codes 2 and 12 and the in amount for codes 1 and
            // 11.
            2 -> transaction.status.fold(
                {
                    buildTransactionRow(
                        transaction = transaction,
                        rowOneTextTitle = createText(getTypeTitle(transaction), textSize = 2),
                        rowOneTextSubTitle = TextSource.Spannable(
                            alignment = 2,
                            parts = listOf(SpannableText(uiModel.amount, color = getColorResForType(type)))
                        ),
                        rowTwoTextTitle = TextSource.Spannable(alignment = 1, parts = bindTransferDetails(transaction)),
                        firstImage = Logo.DrawableResLogo(uiModel.iconRes)
                    )
                },
                {
                    buildTransactionRow(
                        transaction = transaction,
                        rowOneTextTitle = createText(getTypeTitle(transaction), textSize = 2),
                        rowTwoTextTitle = createErrorText(transaction.getFailedAtText(description)),
                        rowOneTextSubTitle = createText(transaction.formattedOutAmount, textSize = 2),
                        firstImage = Logo.DrawableResLogo(R.drawable.ic_status_failed)
                    )
                }
            )

            1 -> transaction.status.fold(
                {
                    buildTransactionRow(
                        transaction = uiModel.transaction,
                        rowOneTextTitle = createText(getTypeTitle(transaction), textSize = 2),
                        rowOneTextSubTitle = TextSource.Spannable(
                            alignment = 2,
                            parts = listOf(SpannableText(uiModel.amount, color = getColorResForType(type)))
                        ),
                        rowTwoTextTitle = TextSource.Spannable(alignment = 1, parts = bindTransferDetails(transaction)),
                        firstImage = Logo.DrawableResLogo(uiModel.iconRes)
                    )
                },
                {
                    buildTransactionRow(
                        transaction = transaction,
                        rowOneTextTitle = createText(getTypeTitle(transaction), textSize = 2),
                        rowOneTextSubTitle = createText(transaction.formattedInAmount, textSize = 2),
                        rowTwoTextTitle = createErrorText(transaction.getFailedAtText(description)),
                        firstImage = Logo.DrawableResLogo(R.drawable.ic_status_failed)
                    )
                }
            )

            // Approval rows add a redirect icon to the right of the title and center the icon and
            // text vertically, since they have only one text row.
            4 -> transaction.status.fold(
                {
                    buildTransactionRow(
                        transaction = transaction,
                        rowOneTextTitle = createText(
                            getTypeTitle(transaction),
                            textSize = 2,
                            rightIcon = Logo.DrawableResLogo(R.drawable.ic_redirect_grey),
                            compoundPadding = 2
                        ),
                        rowOneTextSubTitle = createText(uiModel.amount, textSize = 2),
                        firstImage = Logo.DrawableResLogo(uiModel.iconRes),
                        imageTextGravityCenterVertical = true
                    )
                },
                {
                    buildTransactionRow(
                        transaction = transaction,
                        rowOneTextTitle = createText(getTypeTitle(transaction), textSize = 2),
                        rowTwoTextTitle = createErrorText(transaction.getFailedAtText(description)),
                        rowOneTextSubTitle = createText(transaction.formattedOutAmount, textSize = 2),
                        firstImage = Logo.DrawableResLogo(R.drawable.ic_status_failed)
                    )
                }
            )

            // Smart-contract rows keep the redirect icon and the counterparty line in both
            // branches; only the logo differs.
            5 -> transaction.status.fold(
                {
                    buildTransactionRow(
                        transaction = transaction,
                        rowOneTextTitle = createText(
                            getTypeTitle(transaction),
                            textSize = 2,
                            rightIcon = Logo.DrawableResLogo(R.drawable.ic_redirect_grey),
                            compoundPadding = 2
                        ),
                        rowTwoTextTitle = TextSource.Spannable(alignment = 1, parts = bindTransferDetails(transaction)),
                        firstImage = Logo.DrawableResLogo(R.drawable.ic_smart_contract)
                    )
                },
                {
                    buildTransactionRow(
                        transaction = transaction,
                        rowOneTextTitle = createText(
                            getTypeTitle(transaction),
                            textSize = 2,
                            rightIcon = Logo.DrawableResLogo(R.drawable.ic_redirect_grey),
                            compoundPadding = 2
                        ),
                        rowTwoTextTitle = TextSource.Spannable(alignment = 1, parts = bindTransferDetails(transaction)),
                        firstImage = Logo.DrawableResLogo(uiModel.iconRes)
                    )
                }
            )

            12 -> transaction.status.fold(
                {
                    buildTransactionRow(
                        transaction = transaction,
                        rowOneTextTitle = createText(getTypeTitle(transaction), textSize = 2),
                        rowOneTextSubTitle = TextSource.Spannable(
                            alignment = 2,
                            parts = listOf(SpannableText(uiModel.amount, color = getColorResForType(type)))
                        ),
                        rowTwoTextTitle = TextSource.Spannable(alignment = 1, parts = bindTransferDetails(transaction)),
                        firstImage = Logo.DrawableResLogo(uiModel.iconRes)
                    )
                },
                {
                    buildTransactionRow(
                        transaction = transaction,
                        rowOneTextTitle = createText(getTypeTitle(transaction), textSize = 2),
                        rowTwoTextTitle = createErrorText(transaction.getFailedAtText(description)),
                        rowOneTextSubTitle = createText(transaction.formattedOutAmount, textSize = 2),
                        firstImage = Logo.DrawableResLogo(R.drawable.ic_status_failed)
                    )
                }
            )

            11 -> transaction.status.fold(
                {
                    buildTransactionRow(
                        transaction = uiModel.transaction,
                        rowOneTextTitle = createText(getTypeTitle(transaction), textSize = 2),
                        rowOneTextSubTitle = TextSource.Spannable(
                            alignment = 2,
                            parts = listOf(SpannableText(uiModel.amount, color = getColorResForType(type)))
                        ),
                        rowTwoTextTitle = TextSource.Spannable(alignment = 1, parts = bindTransferDetails(transaction)),
                        firstImage = Logo.DrawableResLogo(uiModel.iconRes)
                    )
                },
                {
                    buildTransactionRow(
                        transaction = transaction,
                        rowOneTextTitle = createText(getTypeTitle(transaction), textSize = 2),
                        rowOneTextSubTitle = createText(transaction.formattedInAmount, textSize = 2),
                        rowTwoTextTitle = createErrorText(transaction.getFailedAtText(description)),
                        firstImage = Logo.DrawableResLogo(R.drawable.ic_status_failed)
                    )
                }
            )

            // Stake and unstake rows show one line with the amount; a failed stake shows the out
            // amount and a failed unstake shows the in amount.
            6 -> transaction.status.fold(
                {
                    buildTransactionRow(
                        transaction = transaction,
                        rowOneTextTitle = createText(getTypeTitle(transaction), textSize = 2),
                        rowOneTextSubTitle = createText(uiModel.amount, textSize = 2),
                        firstImage = Logo.DrawableResLogo(uiModel.iconRes),
                        imageTextGravityCenterVertical = true
                    )
                },
                {
                    buildTransactionRow(
                        transaction = transaction,
                        rowOneTextTitle = createText(getTypeTitle(transaction), textSize = 2),
                        rowTwoTextTitle = createErrorText(transaction.getFailedAtText(description)),
                        rowOneTextSubTitle = createText(transaction.formattedOutAmount, textSize = 2),
                        firstImage = Logo.DrawableResLogo(R.drawable.ic_status_failed)
                    )
                }
            )

            7 -> transaction.status.fold(
                {
                    buildTransactionRow(
                        transaction = transaction,
                        rowOneTextTitle = createText(getTypeTitle(transaction), textSize = 2),
                        rowOneTextSubTitle = createText(uiModel.amount, textSize = 2),
                        firstImage = Logo.DrawableResLogo(uiModel.iconRes),
                        imageTextGravityCenterVertical = true
                    )
                },
                {
                    buildTransactionRow(
                        transaction = transaction,
                        rowOneTextTitle = createText(getTypeTitle(transaction), textSize = 2),
                        rowTwoTextTitle = createErrorText(transaction.getFailedAtText(description)),
                        rowOneTextSubTitle = createText(transaction.formattedInAmount, textSize = 2),
                        firstImage = Logo.DrawableResLogo(R.drawable.ic_status_failed)
                    )
                }
            )

            // The two liquidity codes share one layout, and their failure form shows no amount at
            // all.
            10, 9 -> transaction.status.fold(
                {
                    buildTransactionRow(
                        transaction = transaction,
                        rowOneTextTitle = createText(getTypeTitle(transaction), textSize = 2),
                        rowOneTextSubTitle = createText(uiModel.amount, textSize = 2),
                        firstImage = Logo.DrawableResLogo(uiModel.iconRes),
                        imageTextGravityCenterVertical = true
                    )
                },
                {
                    buildTransactionRow(
                        transaction = transaction,
                        rowOneTextTitle = createText(getTypeTitle(transaction), textSize = 2),
                        rowTwoTextTitle = createErrorText(transaction.getFailedAtText(description)),
                        firstImage = Logo.DrawableResLogo(R.drawable.ic_status_failed)
                    )
                }
            )

            else -> buildTransactionRow(
                transaction = transaction,
                rowOneTextTitle = createText(getTypeTitle(transaction), textSize = 2),
                rowOneTextSubTitle = createText(uiModel.amount, textSize = 2),
                rowTwoTextTitle = TextSource.Spannable(alignment = 1, parts = bindTransferDetails(transaction)),
                firstImage = Logo.DrawableResLogo(uiModel.iconRes)
            )
        }
    }

    /**
     * Every transaction row is built here, so tapping any of them opens the detail sheet for that
     * transaction; rows left as null are passed to GenericListItemModel as null.
     */
    private fun buildTransactionRow(
        transaction: Transaction2,
        rowOneTextTitle: TextSource? = null,
        rowOneTextSubTitle: TextSource? = null,
        rowTwoTextTitle: TextSource? = null,
        rowTwoTextSubTitle: TextSource? = null,
        rowThreeTextTitle: TextSource? = null,
        rowThreeTextSubTitle: TextSource? = null,
        firstImage: Logo? = null,
        showVerticalDottedDivider: Boolean = false,
        imageTextGravityCenterVertical: Boolean = false,
    ): GenericListItem {
        val model = GenericListItemModel(
            rowOneTextTitle = rowOneTextTitle,
            rowOneTextSubTitle = rowOneTextSubTitle,
            rowTwoTextTitle = rowTwoTextTitle,
            rowTwoTextSubTitle = rowTwoTextSubTitle,
            rowThreeTextTitle = rowThreeTextTitle,
            rowThreeTextSubTitle = rowThreeTextSubTitle,
            firstImage = firstImage,
            imageTextGravityCenterVertical = imageTextGravityCenterVertical,
            showVerticalDottedDivider = showVerticalDottedDivider,
        )
        return GenericListItem(model) {
            openTransactionDetails(transaction)
        }
    }

    /**
     * Type codes 1 to 12 map to fixed string resources; any other code, code 0 included, falls
     * back to the subtype in title case, or to an empty string if there is no subtype or no item.
     */
    private fun getTypeTitle(transferItem: Transaction2?): String {
        return when (transferItem?.transactionType) {
            2 -> getString(R.string.transaction_type_sent)
            1 -> getString(R.string.transaction_type_received)
            3 -> getString(R.string.label_exchange)
            4 -> getString(R.string.approved)
            5 -> getString(R.string.smart_contract)
            6 -> getString(R.string.stake)
            7 -> getString(R.string.unstake)
            8 -> getString(R.string.lend)
            9 -> getString(R.string.removing_liquidity)
            10 -> getString(R.string.label_add_liquidity_full)
            11 -> getString(R.string.withdraw)
            12 -> getString(R.string.button_type_text_deposit)
            else -> transferItem?.subtype?.toTitleCase() ?: ""
        }
    }

    /**
     * Builds the token header row. The logo falls back to the first character of the ticker as a
     * placeholder, e.g. "USDC" gives "U". The row opens the about sheet only when isAboutVisible
     * is true, which matches whether the "About" subtitle is shown.
     */
    private fun buildTokenHeader(
        tickerSymbol: String?,
        tokenName: String?,
        imageUrl: String?,
        isAboutVisible: Boolean,
    ): GenericListItem {
        val title = createText(tickerSymbol.orEmpty(), textSize = 2)
        val subtitle = if (isAboutVisible) createResourceText(R.string.about, textSize = 2) else null
        val name = createCaptionText(tokenName)
        val placeholder = tickerSymbol?.take(1)
        val logo = Logo.DefaultLogo(ItemLogoConfig(placeholder, imageUrl = imageUrl))
        val model = GenericListItemModel(
            rowOneTextTitle = title,
            rowOneTextSubTitle = subtitle,
            rowTwoTextTitle = name,
            firstImage = logo
        )
        return GenericListItem(model) {
            if (isAboutVisible) {
                showTokenInfo()
            }
        }
    }

    /**
     * Rebuilds the list from scratch: position 0 is the header, positions 1 and 2 are spacers,
     * then an optional wallet row, another spacer and the portfolio block. Without a balance it
     * returns before clearing, so the list stays as it was.
     */
    private fun bindBalance() {
        val balance = this.balance ?: return

        adapter.clearItems()
        // The header starts with About hidden because tokenDetails is still null here;
        // bindLoadedTokenDetails replaces it at position 0 with About shown.
        adapter.addItemAt(
            0,
            buildTokenHeader(
                tickerSymbol = balance.tickerSymbolOrDash().uppercase(),
                tokenName = balance.tickerName(),
                imageUrl = balance.logoUrl,
                isAboutVisible = false
            )
        )
        adapter.add(SpaceItem())
        adapter.add(SpaceItem())

        // Uses the wallet's first asset, or TokenWalletEntry.ZeroX when there is no wallet, chain
        // or asset; hasAccounts is false in those same cases.
        val walletEntry = loadedWallet?.chain?.assets?.firstOrNull()
            ?: TokenWalletEntry.ZeroX
        val hasAccounts = loadedWallet?.chain?.assets?.isNotEmpty().orFalse()

        // buildCurrentWallet can return null, in which case no wallet row is added; tapping the
        // row opens the wallet sheet only when a wallet was loaded.
        buildCurrentWallet(
            this,
            contractAddress,
            loadedWallet,
            { loadedWallet?.let { showWalletSheet(it) } },
            walletEntry,
            hasAccounts
        )?.let { adapter.addItem(it) }

        adapter.add(SpaceItem())
        buildBalance(balance)
    }

    /**
     * Adds the portfolio section: the currency value formatted for the wallet address, and the
     * quantity text followed by a space and the ticker symbol or dash, then a divider.
     */
    private fun buildBalance(balance: Balance?) {
        if (balance != null) {
            adapter.addItem(SectionItem(getString(R.string.portfolio_item_header_text)))
            adapter.addItem(
                TokenDetailsPortfolioItem(
                    balance.tokenCurrencyValue().formatCurrencyAmount(getWalletAddress()),
                    balance.getTokenQuantityInWei().formatMinSixDigits() + " " + balance.tickerSymbolOrDash()
                )
            )
            adapter.addItem(MarginLineDividerItem())
        }
    }

    /**
     * Replaces price and graph in place for a new chart range; it assumes bindLoadedTokenDetails
     * has already inserted rows at positions 2 and 3.
     */
    private fun bindTokenDetails(tokenDetails: EvmTokenDetailsData) {
        this.tokenDetails = tokenDetails

        // The Success path has already inserted rows at positions 2 and 3, so here they are
        // overwritten rather than inserted, which keeps the range selector at position 4.
        adapter.set(2, buildPriceItem(tokenDetails, getWalletAddress()))
        adapter.set(3, buildGraphItem(tokenDetails, this))
    }

    /**
     * First full bind of the token details: the header is swapped for one with About enabled, then
     * price, graph and range selector are inserted at 2, 3 and 4, pushing the spacer and wallet
     * rows from bindBalance further down.
     */
    private fun bindLoadedTokenDetails(tokenDetails: EvmTokenDetailsData) {
        this.tokenDetails = tokenDetails

        val tickerName = balance?.tickerSymbolOrDash()?.uppercase()
        val tickerSubTitle = balance?.tickerName()
        val tickerImage = balance?.getLogoUrl(themeMode)

        adapter.set(0, buildTokenHeader(tickerName, tickerSubTitle, tickerImage, true))
        adapter.addItemAt(2, buildPriceItem(tokenDetails, getWalletAddress()))
        adapter.addItemAt(3, buildGraphItem(tokenDetails, this))
        // The selector always starts on ONE_DAY, the same default as the rangeSelection field.
        adapter.add(4, ui.list.RangeSelectionItem(RangeSelection.ONE_DAY, buildRangeItems(), this))

        bindDoMoreItems(tokenDetails)

        binding.rvTokenDetails.showView()
    }

    /**
     * Appends a "do more" section only when there are entries, with each entry as a plain text row
     * followed by a divider.
     */
    private fun bindDoMoreItems(tokenDetails: EvmTokenDetailsData) {
        if (tokenDetails.doMoreItems.isNotEmpty()) {
            adapter.addItem(
                SectionItem(
                    getString(R.string.do_more_item_header_text)
                )
            )
            tokenDetails.doMoreItems.forEach {
                val text = TextSource.CustomText(it, false)
                val item = GenericListItem(GenericListItemModel(rowOneTextTitle = text))
                adapter.addItem(item)
                adapter.addItem(MarginLineDividerItem())
            }
        }
    }

    /**
     * Appends one page of transactions to the end of the list, grouped under date headers.
     */
    private fun bindTransactions(transactions: List<Transaction2>) {
        if (transactions.isNotEmpty() && !hasShownActivityHeader) {
            adapter.addItem(SectionItem(getString(R.string.activity).uppercase()))
            hasShownActivityHeader = true
        }
        for (transaction in transactions) {
            // Transactions whose timestamp is today get the shared "today" label, which can never
            // collide with a formatted date; all others use their own formatted date.
            val dateLabel = when {
                Date(transaction.timestamp).isToday() -> getString(R.string.today)
                else -> transaction.formattedDate
            }
            // A new header is added only when the label changes from the previous transaction,
            // e.g. three transactions on one date produce one header, and the comparison ignores
            // case.
            if (!dateLabel.equals(lastDateLabel, ignoreCase = true)) {
                lastDateLabel = dateLabel
                adapter.addItem(DateHeaderItem(dateLabel))
                adapter.addItem(MarginLineDividerItem())
            }
            // Without a loaded wallet the date header is still added but the transaction row is
            // skipped, because the row builders compare against wallet fields.
            if (loadedWallet == null) {
                continue
            }
            adapter.addItem(bindTransactionItem(transaction.toUiModel()))
            adapter.addItem(MarginLineDividerItem())
        }
    }

    /**
     * Appends the profit and loss chart section; the selector hands back a string resource id,
     * which is shown in an info sheet.
     */
    private fun addChartItem(chart: ChartPeriod) {
        adapter.addItem(SectionItem(getString(R.string.overall_profit_loss)))
        adapter.addItem(
            ChartSelectorItem(chart) { range ->
                showRangeSheetFor(range)
            }
        )
        adapter.addItem(MarginLineDividerItem())
    }

    /**
     * Replaces the graph at position 3 with a loading row while new graph data is fetched.
     */
    private fun addLoadingItem() {
        adapter.set(3, TokenGraphLoadingItem())
    }

    /**
     * On a chart touch, the price row shows the touched point's price and its difference and
     * percent change against the current price. The float is turned into a string first so the
     * BigDecimal holds its decimal text, e.g. 0.1 rather than the long binary expansion that
     * BigDecimal(double) would give.
     */
    override fun onValueSelected(entry: Entry?, highlight: Highlight?) {
        val tokenDetails = tokenDetails
        if (tokenDetails != null && entry != null) {
            val priceValue = BigDecimal(entry.y.toString())
            val changeValue = priceDifference(priceValue, tokenDetails.currentPrice)
            val pctChange = priceChangePercent(changeValue, tokenDetails.currentPrice)

            val direction: ChangeDirection = changeValue.changeDirection()
            val chartData = buildSelectedPriceItem(
                priceValue,
                changeValue.divideByPowerOfTenRounded(),
                pctChange.divideByPowerOfTenRounded(),
                direction,
                getWalletAddress()
            )
            setChartData(chartData, direction)
        }
    }

    /**
     * Writes the price row at 2 and updates the graph's direction colour at 3; it requires the row
     * at position 3 to be a TokenGraphItem, not the loading row.
     */
    private fun setChartData(data: ChartRequest, direction: ChangeDirection) {
        adapter.set(2, data)
        (adapter.itemAt(3) as TokenGraphItem).updatePriceChangeStatus(direction)
    }

    /**
     * Puts the last good token details back into positions 2 and 3 and resets the selector at 4 to
     * the last range that loaded. For example, if ONE_WEEK is tapped while ONE_DAY is showing and
     * the graph fails, the selector returns to ONE_DAY.
     */
    private fun refreshChartData() {
        val tokenDetails = tokenDetails ?: return
        bindTokenDetails(tokenDetails)
        (adapter.getItem(4) as ui.list.RangeSelectionItem).selectRange(rangeSelection, false)
    }

    /**
     * When the chart selection is cleared, the price row goes back to the current price and the
     * overall change direction.
     */
    override fun onNothingSelected() {
        val tokenDetails = tokenDetails ?: return
        setChartData(buildPriceItem(tokenDetails, getWalletAddress()), tokenDetails.changeDirection)
    }

    /**
     * Clears the view model's data for the wallet, then loads graph data for the chosen range as a
     * number of days back.
     */
    override fun onRangeSelected(rangeSelection: RangeSelection) {
        viewModel.clearData(loadedWallet)
        when (rangeSelection) {
            RangeSelection.ONE_DAY ->
                loadRangeData(1, rangeSelection)

            RangeSelection.ONE_WEEK ->
                loadRangeData(7, rangeSelection)

            RangeSelection.TWO_WEEKS ->
                loadRangeData(14, rangeSelection)

            // The month range uses the length of the current month, e.g. 28 in February of a
            // non-leap year or 31 in March.
            RangeSelection.ONE_MONTH ->
                loadRangeData(DateTime().dayOfMonth().maximumValue, rangeSelection)

            // The year range uses the length of the current year: 365, or 366 in a leap year.
            RangeSelection.ONE_YEAR ->
                loadRangeData(DateTime().dayOfYear().maximumValue, rangeSelection)

            else -> Unit
        }
    }

    /**
     * The five selector entries appear in this order, and each RangeSelection value is reported
     * back through onRangeSelected.
     */
    private fun buildRangeItems(): MutableList<RangeSelectionItem> {
        val items = mutableListOf<RangeSelectionItem>()
        items.add(
            RangeSelectionItem(
                getString(R.string.range_selection_item_one_day),
                RangeSelection.ONE_DAY
            )
        )
        items.add(
            RangeSelectionItem(
                getString(R.string.range_selection_item_one_week),
                RangeSelection.ONE_WEEK
            )
        )
        items.add(
            RangeSelectionItem(
                getString(R.string.range_selection_item_two_weeks),
                RangeSelection.TWO_WEEKS
            )
        )
        items.add(
            RangeSelectionItem(
                getString(R.string.range_selection_item_one_month),
                RangeSelection.ONE_MONTH
            )
        )
        items.add(
            RangeSelectionItem(
                getString(R.string.range_selection_item_one_year),
                RangeSelection.ONE_YEAR
            )
        )
        return items
    }

    private fun showWalletSheet(wallet: SimpleWallet) {
        WalletDetailsFragment.newInstance(wallet)
            .let { it.show(supportFragmentManager, it.tag) }
    }

    /**
     * Requests the next page using the pagination info from the last paginationData emission;
     * without a contract address it does nothing.
     */
    private fun fetchTransactions() {
        val pagination = transactionFilter
        val contract = contractAddress ?: return
        viewModel.loadTransactions(
            loadedWallet?.address,
            contract,
            loadedWallet?.chain,
            pagination
        )
    }

    /**
     * Turns the graph into its loading state before the contract check, and only when position 3
     * holds a TokenGraphItem; the safe cast skips any other row.
     */
    private fun loadRangeData(backPeriod: Int, rangeSelection: RangeSelection) {
        (adapter.itemAt(3) as? TokenGraphItem)?.showLoading()
        val contractAddress = this.contractAddress ?: return
        viewModel.loadGraphData(
            tokenAddress = contractAddress,
            backPeriod = backPeriod,
            selection = rangeSelection,
            selectedWallet = loadedWallet
        )
    }

    private fun showRangeSheetFor(range: Int) {
        val sheet = InfoBottomSheet.newInstance(null, ItemTextConfig(spannableTexts = listOf(SpannableText(text = getString(range)))))
        sheet.show(supportFragmentManager, sheet.tag)
    }

    private fun openTransactionDetails(transaction: Transaction2) {
        val bs = TransactionDetailSheet.newInstance(transaction, loadedWallet)
        bs.show(supportFragmentManager, bs.tag)
    }

    /**
     * Needs loaded token details for the about sheet; the chain name falls back to "Error" when
     * there is no wallet or chain.
     */
    private fun showTokenInfo() {
        val chain = loadedWallet?.chain
        val tokenDetails = tokenDetails ?: return

        val sheet = TokenAboutBottomSheet().withTokenData(
            tokenDetails.tokenInfo,
            viewModel.getWalletAddress(),
            balance?.tickerName(),
            balance?.getLogoUrl(themeMode),
            chain?.displayName ?: "Error"
        )
        sheet.show(supportFragmentManager, sheet.tag)
    }

    private fun getWalletAddress(): String {
        return viewModel.getWalletAddress()
    }

    /**
     * Replaces the list with the no-network view; its retry calls loadData without an error
     * callback.
     */
    private fun bindGenericErrorView() {
        binding.run {
            rvTokenDetails.hideView()
            genericErrorView.showView()
            genericErrorView.setConfig(
                StatusState.NoNetwork(
                    onClick = {
                        loadData()
                    }
                )
            )
        }
    }

    /**
     * Fills positions 2 to 4 with a loading row, a "we don't track" message and another loading
     * row, so that positions 2 to 4 are still occupied when token details are not available.
     */
    private fun bindNotTracked() {
        adapter.add(2, TokenGraphLoadingItem())

        val text = createText(getString(R.string.we_dont_track), textSize = 2)
        val item = GenericListItem(GenericListItemModel(rowOneTextTitle = text))
        adapter.addItemAt(3, item)
        adapter.add(4, TokenGraphLoadingItem())
        binding.rvTokenDetails.showView()
    }

    /**
     * Replaces the list with an error view titled by the given string resource; its retry calls
     * loadData.
     */
    private fun showErrorView(description: Int) {
        binding.run {
            rvTokenDetails.hideView()
            genericErrorView.showView()
            genericErrorView.setConfig(
                StatusState.Error(
                    titleId = description,
                    onClick = {
                        loadData()
                    }
                )
            )
        }
    }

    private fun inflateLayout() {
        binding = EthereumTokenDetailsBinding.inflate(layoutInflater)
        setContentView(binding.root)
    }

    /**
     * Starts the token-details and user-data loads together for the contract address. If the
     * address is null, nothing is requested and onError runs if one was given; the retry buttons
     * pass none.
     */
    private fun loadData(onError: (() -> Unit)? = null) {
        contractAddress?.let {
            viewModel.loadTokenDetails(it, selectedWallet = loadedWallet)
            viewModel.loadUserData(loadedWallet?.address, it, loadedWallet?.chain)
        } ?: onError?.invoke()
    }
}
