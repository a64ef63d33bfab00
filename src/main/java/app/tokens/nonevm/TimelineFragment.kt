/*
 * Turns one wallet's transaction history into a date-grouped list with pull-to-refresh, endless
 * paging, and error and empty states. Eight observable streams on the history view model drive the
 * screen. Four of them carry payloads of different shapes, and each shape has its own renderer
 * that appends into the one shared ItemAdapter. The other four reset the list, store the next
 * pagination cursor, gate further paging and switch to the empty state. Every renderer shares
 * lastDateHeader, so a date header is added only when the bucket changes, even across pages.
 * loadWallet starts every request: a reset uses the default pagination, and otherwise the stored
 * cursor is reused.
 */
package app.tokens.nonevm

import app.listadapter.ItemAdapter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import app.chain2.HistoryPaginationInfo
import app.chain2.PaginationDefaults
import app.chain2.TokenTransaction
import app.chain2.TransactionHistory
import app.common.listitem.ItemLogoConfig
import app.common.listitem.Logo
import app.common.listitem.SpannableText
import app.common.listitem.TextSource
import app.genericlist.GenericListItemModel
import app.home.HomeViewModel
import app.navigation2.BuyCryptoDestination
import app.network.OperationResult
import ui.base.BaseFragment
import app.ui.binding.FragmentTimelineBinding
import app.ui.state.StatusState
import app.wallet.SimpleWallet
import app.wallet.util.addEndReachedListener
import app.wallet.util.createPlainText
import app.wallet.util.createSecondaryText
import app.wallet.util.createSpannableText
import app.wallet.util.createStyledText
import app.wallet.util.getErrorMessageRes
import app.wallet.util.getLocalizedMonthName
import app.wallet.util.hideView
import app.wallet.util.isThisMonth
import app.wallet.util.isThisWeek
import app.wallet.util.isThisYear
import app.wallet.util.isToday
import app.wallet.util.isYesterday
import app.wallet.util.openBinanceTx
import app.wallet.util.openCustomTab
import app.wallet.util.openUrl
import app.wallet.util.parseIsoDateToMillis
import app.wallet.util.setGoneIf
import app.wallet.util.setVisibleOrGone
import app.wallet.util.showView
import app.wallet.util.toTitleCase
import binance3.BinanceTransactions
import binance3.CosmosTxResponse
import com.rentenix.R
import history.ChainHistoryViewModel
import java.util.Date
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import ui.list.DateHeaderItem
import ui.list.DoubleMarginLineDividerItem
import ui.list.EmptyStateItem
import ui.list.GenericListItem
import ui.list.MarginLineDividerItem
import validator.Transaction2
import validator.TransactionsData
import validator.fold
import validator.typeLayoutDirection

/**
 * Create it through Factory.newInstance so the wallet argument exists, because setupViews reads
 * the wallet back under the same key.
 */
internal class TimelineFragment : BaseFragment()
{
    /**
     * Koin's viewModel() scopes this view model to this fragment, so each history screen keeps its
     * own paging state.
     */
    private val transactionViewModel: ChainHistoryViewModel by viewModel()
    /**
     * sharedViewModel() scopes this view model to the hosting activity. Only its wallet-toggle
     * stream is read here, and every emission on it triggers a full reload.
     */
    private val walletViewModel: HomeViewModel by sharedViewModel()
    /**
     * All render paths append to this one adapter and never replace rows in place, so the order of
     * emissions decides the order of the list.
     */
    private val adapter = ItemAdapter()
    /**
     * Set once in setupViews from the arguments. Every row builder, getTransferDetails and
     * loadWallet read it, so none of them may run before setupViews.
     */
    private lateinit var loadedWallet: SimpleWallet
    /**
     * Holds the text of the last DateHeaderItem added, compared case-insensitively to decide
     * whether the next row starts a new group. Only resetAdapter clears it, so a page appended
     * later continues the previous group instead of repeating its header.
     */
    private var lastDateHeader: String? = null
    /**
     * Holds the cursor for the next page. It is replaced whenever the view model publishes a
     * pagination value, and loadWallet(false) sends it back.
     */
    private var selectedFilter: HistoryPaginationInfo = PaginationDefaults.defaultInfo
    /**
     * Set from the has-transactions stream. It gates the end-of-list listener and the show-more
     * indicator, and it stays false until the view model reports otherwise, so reaching the end
     * before the first answer requests nothing.
     */
    private var canLoadMore = false

    /**
     * Assigned in onCreateView; setupViews and every view helper dereference it.
     */
    lateinit var binding: FragmentTimelineBinding


//  observers
    private fun observeAssets()
    {
        // This stream carries typed transactions, which showTransactionSections renders with
        // per-date sections. Null emissions are ignored by the let.
        transactionViewModel.getNftTransfers().observe(this) { transactions ->
            transactions?.let {
                // Idle shows loading. Success stops loading and then renders. ErrorCode keeps the
                // list and shows an error. Initial shows the no-network state. Any other state
                // changes nothing.
                when (it) {
                    is OperationResult.Success -> {
                        // Loading is cleared before rendering, so the progress bar and show-more
                        // indicator are hidden while the new rows are appended.
                        setLoadingState(false)
                        showTransactionSections(it.data)
                    }

                    is OperationResult.Idle -> {
                        setLoadingState(true)
                    }

                    is OperationResult.ErrorCode -> showError(getErrorMessageRes(it.errorCode))
                    is OperationResult.Initial -> showLoadFailure()
                    else -> Unit
                }
            }
        }
    }

    /**
     * Payloads from this stream go to showDailyTransactions. A null state matches no branch but
     * else, so it is ignored.
     */
    private fun observeRefreshEvents()
    {
        transactionViewModel.getErc20Transfers().observe(this) { state ->
            when (state) {
                is OperationResult.Success -> {
                    setLoadingState(false)
                    showDailyTransactions(state.data)
                }

                is OperationResult.Idle -> {
                    setLoadingState(true)
                }

                is OperationResult.ErrorCode -> showError(getErrorMessageRes(state.errorCode))
                is OperationResult.Initial -> showLoadFailure()
                else -> Unit
            }
        }
    }

    /**
     * Wires the four control streams, the wallet toggle and then the four payload observers.
     * setupViews calls it before the first loadWallet.
     */
    private fun observeViewModel()
    {
        // A true value means the next payload is a first page, so the rows and the header state
        // are wiped before that payload appends. This only works if the flag arrives before the
        // page's data.
        transactionViewModel.getFirstPage().observe(this) {
            it?.let {
                if (it) {
                    resetAdapter()
                }
            }
        }

        // Stores the cursor that the next loadWallet(false) will send; a null emission keeps the
        // previous one.
        transactionViewModel.getPagination().observe(this) {
            it?.let { selectedFilter = it }
        }

        // A null emission keeps the previous value of canLoadMore.
        transactionViewModel.getHasTransactions().observe(this) {
            it?.let { canLoadMore = it }
        }

        // When true, the rows are replaced by the empty-state item; false is ignored and existing
        // rows stay.
        transactionViewModel.getEndReached().observe(this) {
            it?.let {
                if (it) {
                    showEmptyTransactions()
                }
            }
        }

        // Any non-null toggle value, true or false, reloads from the first page; the value itself
        // is never read.
        walletViewModel.getWalletToggle().observe(this) {
            it?.let { loadWallet(true) }
        }
        // The four payload observers, each feeding its own renderer.
        observeTransactions()
        observeTransactionGroups()
        observeRefreshEvents()
        observeAssets()
    }


//  overridden methods
    override fun setupViews()
    {
        // Without the wallet argument, setup stops here: no views are configured, no observers are
        // registered and nothing loads.
        loadedWallet = arguments?.getParcelable("EXTRA_WALLET") ?: return
        // Pull-to-refresh always restarts from the first page through onRefreshRequested.
        binding.swipeToRefresh.apply {
            setProgressBackgroundColorSchemeResource(R.color.primary)
            setColorSchemeResources(R.color.accent)
            setOnRefreshListener { onRefreshRequested() }
        }

        binding.recyclerTransactions.apply {
            layoutManager = LinearLayoutManager(context)
            // The qualified this is needed because, inside apply, a plain adapter would resolve to
            // the RecyclerView's own property.
            adapter = this@TimelineFragment.adapter
        }

        // Reaching the end of the list requests the next page with the stored cursor, but only
        // while canLoadMore is true.
        binding.recyclerTransactions.addEndReachedListener {
            if (canLoadMore) {
                loadWallet(false)
            }
        }
        // Observers are registered before the initial load, which starts from the default
        // pagination.
        observeViewModel()
        loadWallet(true)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToParent is false because the fragment framework adds the returned root to the
        // container itself.
        binding = FragmentTimelineBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun getLayoutId(): Int = R.layout.fragment_timeline


//  methods
    private fun openTransactionDetail(transaction: Transaction2)
    {
        // A null activity means the fragment is not attached, and the tap is then dropped.
        activity?.let {
            // The sheet receives both the tapped transaction and the wallet this screen shows.
            val action = TransactionDetailSheet.newInstance(transaction, loadedWallet)
            action.show(it.supportFragmentManager, action.tag)
        }
    }

    /**
     * This paged token-transfer stream is appended by appendTransferItems. Empty only stops
     * loading, so rows already shown stay in place.
     */
    private fun observeTransactions()
    {
        transactionViewModel.getTransactions().observe(this) {
            it?.let { state ->
                when(state) {
                    is OperationResult.Idle -> setLoadingState(true)
                    is OperationResult.Success -> {
                        setLoadingState(false)
                        // Appends to the existing rows; a fresh first page replaces them only
                        // because the first-page flag cleared the adapter beforehand.
                        appendTransferItems(state.data)
                    }

                    is OperationResult.ErrorCode -> showError(getErrorMessageRes(state.errorCode))
                    is OperationResult.Empty -> {
                        // Empty neither clears the list nor shows the empty state; that switch
                        // comes only from the end-reached stream.
                        setLoadingState(false)
                    }

                    is OperationResult.Initial -> showLoadFailure()
                    else -> Unit
                }
            }

        }
    }

    /**
     * Clears the rows and the last header together. If lastDateHeader kept "Today" after the rows
     * were cleared, a new first page starting today would lose its header.
     */
    private fun resetAdapter()
    {
        adapter.clear()
        lastDateHeader = null
    }

    /**
     * Appends a batch to the list, and every row is followed by a divider, including the last one.
     */
    private fun showDailyTransactions(
        allTransferItems: BinanceTransactions
    )
    {
        allTransferItems.transactions.forEach { item ->
            val itemDate = Date(item.timestamp)
            // Buckets are tested from nearest to farthest, and the first match wins. A date from
            // today also lies in this week, month and year, but it gets the today string. Dates
            // this year that match none of the earlier tests get a localized month name, so each
            // older month forms its own group. Everything before this year shares one past bucket.
            val header = when {
                itemDate.isToday() -> getString(R.string.today)
                itemDate.isYesterday() -> getString(R.string.yesterday)
                itemDate.isThisWeek() -> getString(R.string.this_week)
                itemDate.isThisMonth() -> getString(R.string.this_month)
                itemDate.isThisYear() -> itemDate.getLocalizedMonthName(requireContext())
                else -> getString(R.string.calendar_past)
            }
            // For example, rows dated today, today and yesterday produce: header, row, divider,
            // row, divider, header, row, divider.
            if (!header.equals(lastDateHeader, ignoreCase = true)) {
                lastDateHeader = header
                adapter.add(DateHeaderItem(header))
            }
            // Converts the item, together with the wallet, into the generic history model that
            // buildDailyRow reads.
            adapter.add(buildDailyRow(item.toListItem(loadedWallet)))
            adapter.add(DoubleMarginLineDividerItem())
        }
        // Brings the list and the refresh container back and hides any error view left by an
        // earlier failure.
        resetVisibility()
    }

    /**
     * Uses the same bucketing as showDailyTransactions, but a batch never ends on a divider.
     */
    private fun appendTransferItems(
        allTransferItems: List<TokenTransaction>
    ) {
        // The index is used only to skip the divider after the batch's last row.
        allTransferItems.forEachIndexed { index, item ->
            val itemDate = Date(item.timestamp)
            val header = when {
                itemDate.isToday() -> getString(R.string.today)
                itemDate.isYesterday() -> getString(R.string.yesterday)
                itemDate.isThisWeek() -> getString(R.string.this_week)
                itemDate.isThisMonth() -> getString(R.string.this_month)
                itemDate.isThisYear() -> itemDate.getLocalizedMonthName(requireContext())
                else -> getString(R.string.calendar_past)
            }

            if (!header.equals(lastDateHeader, ignoreCase = true)) {
                lastDateHeader = header
                adapter.add(DateHeaderItem(header))
            }
            // Converts the item with the wallet into the history model that buildWalletRow reads.
            adapter.add(buildWalletRow(item.toTransactionHistory(loadedWallet), loadedWallet))
            // For example, a batch of three items yields row, divider, row, divider, row.
            if (index != allTransferItems.lastIndex) {
                adapter.add(DoubleMarginLineDividerItem())
            }
        }
        resetVisibility()
    }

    /**
     * This stream carries the paged response that showPagedTransactions renders.
     */
    private fun observeTransactionGroups()
    {
        transactionViewModel.getCollectibles().observe(this) { state ->
            when (state) {
                is OperationResult.Success -> {
                    setLoadingState(false)
                    showPagedTransactions(state.data)
                }

                is OperationResult.Idle -> setLoadingState(true)
                is OperationResult.ErrorCode -> showError(getErrorMessageRes(state.errorCode))
                is OperationResult.Initial -> showLoadFailure()
                else -> Unit
            }
        }
    }

    /**
     * A null response, or a null transaction list, adds nothing but still resets visibility.
     */
    private fun showPagedTransactions(
        allTransferItems: CosmosTxResponse?
    ) {
        // Timestamps arrive as ISO date strings and are parsed to epoch millis before bucketing.
        allTransferItems?.transactions?.forEach { item ->
            val itemDate = Date(item.time.parseIsoDateToMillis())
            val header = when {
                itemDate.isToday() -> getString(R.string.today)
                itemDate.isYesterday() -> getString(R.string.yesterday)
                itemDate.isThisWeek() -> getString(R.string.this_week)
                itemDate.isThisMonth() -> getString(R.string.this_month)
                itemDate.isThisYear() -> itemDate.getLocalizedMonthName(requireContext())
                else -> getString(R.string.calendar_past)
            }
            if (!header.equals(lastDateHeader, ignoreCase = true)) {
                lastDateHeader = header
                adapter.add(DateHeaderItem(header))
            }
            // Converts the item with the wallet for buildPagedRow; every row is followed by a
            // divider.
            adapter.add(buildPagedRow(item.toListItem(loadedWallet), loadedWallet))
            adapter.add(DoubleMarginLineDividerItem())
        }
        resetVisibility()
    }

    /**
     * Only today gets a bucket string here. Every other day uses the item's own date text, so
     * groups follow distinct date texts rather than weeks, months or years.
     */
    private fun showTransactionSections(
        transactionsData: TransactionsData?
    ) {
        transactionsData?.items?.forEach { item ->
            val header = if (Date(item.getTimestampMillis()).isToday()) {
                getString(R.string.today)
            } else {
                item.getDateText()
            }
            // Unlike the other renderers, this one also puts a margin divider under each header.
            if (!header.equals(lastDateHeader, ignoreCase = true)) {
                lastDateHeader = header
                adapter.add(DateHeaderItem(header))
                adapter.add(MarginLineDividerItem())
            }
            // Every typed item goes through buildFailedRow whatever its outcome; the shape of the
            // row depends on its type code and status.
            adapter.add(buildFailedRow(item.toListItem()))
            adapter.add(MarginLineDividerItem())
        }
        resetVisibility()
    }

    /**
     * Builds two text rows straight from the history model. Tapping hands the transfer's hash to a
     * context helper instead of opening the detail sheet.
     */
    private fun buildDailyRow(data: TransactionHistory<BinanceTransactions.BinanceTransaction>): GenericListItem
    {
        return GenericListItem(
            model = GenericListItemModel(
                rowOneTextTitle = TextSource.DefaultText(data.transferType),
                rowOneTextSubTitle = TextSource.DefaultText(data.transferAmount),
                rowTwoTextTitle = TextSource.CustomText(spannableTexts = data.transferAddress),
                rowTwoTextSubTitle = TextSource.DefaultText(data.transferUnitPrice),
                firstImage = Logo.DrawableResLogo(data.transferIcon)
            ),
            clickListener = {
                requireContext().openBinanceTx(data.transferItem?.getTxHash() ?: "")
            },
        )
    }

    /**
     * Uses the same layout as buildDailyRow; tapping opens, through openUrl, the chain's explorer
     * URL with the hash appended.
     */
    private fun buildWalletRow(data: TransactionHistory<TokenTransaction>, wallet: SimpleWallet): GenericListItem
    {
        return GenericListItem(
            model = GenericListItemModel(
                rowOneTextTitle = TextSource.DefaultText(data.transferType),
                rowOneTextSubTitle = TextSource.DefaultText(data.transferAmount),
                rowTwoTextTitle = TextSource.CustomText(spannableTexts = data.transferAddress),
                rowTwoTextSubTitle = TextSource.DefaultText(data.transferUnitPrice),
                firstImage = Logo.DrawableResLogo(data.transferIcon)
            ),
            clickListener = {
                requireContext().openUrl(wallet.getChain().explorerPrefix() + data.transferItem?.getTxHash())
            },
        )
    }

    /**
     * Uses the same layout again and differs from buildWalletRow only in opening the joined
     * explorer URL with openCustomTab.
     */
    private fun buildPagedRow(
        data: TransactionHistory<CosmosTxResponse.Transaction>,
        wallet: SimpleWallet
    ) = GenericListItem(
        model = GenericListItemModel(
            rowOneTextTitle = TextSource.DefaultText(data.transferType),
            rowOneTextSubTitle = TextSource.DefaultText(data.transferAmount),
            rowTwoTextTitle = TextSource.CustomText(spannableTexts = data.transferAddress),
            rowTwoTextSubTitle = TextSource.DefaultText(data.transferUnitPrice),
            firstImage = Logo.DrawableResLogo(data.transferIcon)
        ),
        clickListener = {
            requireContext().openCustomTab(wallet.getChain().explorerPrefix() + data.transferItem?.getTxHash())
        },
    )

    // For typed transactions the first builder renders the completed transaction, the second the failed one.
    private fun buildFailedRow(data: TransactionHistory<Transaction2>): GenericListItem
    {
        // Null when the history entry carries no transaction. typeCode is then null, and the else
        // branch builds a row that does nothing when tapped.
        val transferItem = data.transferItem
        // Resolved once and passed to buildFailedText by every failure builder below.
        val failedAtText = getString(R.string.failed_at)
        // A matching numeric code implies that transferItem is non-null, which lets the branches
        // call it without safe calls. Codes that share a branch, such as 2 and 12, get the same
        // layout; they differ only in their label and in the direction typeLayoutDirection returns
        // for the code.
        return when (val typeCode = transferItem?.getTypeCode()) {
            // Rows labelled with the exchange string use three text rows and two logos. The bought
            // label sits over the primary amount and the sold label over the secondary amount,
            // with a vertical dotted divider beside the sent and received logos.
            3 -> transferItem.getResult().fold(
                {
                    // context?. yields null text sources when the fragment has no context, so
                    // those slots are left unset.
                    val typeText = context?.createStyledText(getTransactionTypeLabel(transferItem), legacyStyle = 2)
                    val emptyText = TextSource.DefaultText("")
                    val boughtText = getString(R.string.transaction_type_bought)
                    // Each label row holds a single span, and the bought and sold rows use
                    // different textSize and layoutDirection values.
                    val boughtRow = TextSource.CustomText(textSize = 1, spannableTexts = listOf(
                        SpannableText(text = boughtText, layoutDirection = "111"),
                    ))
                    val boughtAmount = context?.createPlainText(data.transferAmount)
                    val soldText = getString(R.string.transaction_type_sold)
                    val soldRow = TextSource.CustomText(textSize = 0, spannableTexts = listOf(
                        SpannableText(text = soldText, layoutDirection = "222"),
                    ))
                    // The secondary amount goes into the sold row, while the primary
                    // transferAmount went into the bought row.
                    val soldAmount = context?.createSpannableText(data.transferSecondaryAmount, legacyStyle = 0)
                    createRow(
                        transferItem,
                        rowOneTextTitle = typeText,
                        rowOneTextSubTitle = emptyText,
                        rowTwoTextTitle = boughtRow,
                        rowTwoTextSubTitle = boughtAmount,
                        rowThreeTextTitle = soldRow,
                        rowThreeTextSubTitle = soldAmount,
                        firstImage = Logo.DefaultLogo(ItemLogoConfig(
                            resource = transferItem.getSentTokenLogo(),
                            placeholder = transferItem.getSentLogoText()
                        )),
                        secondImage = Logo.DefaultLogo(ItemLogoConfig(
                            resource = transferItem.getReceivedTokenLogo(),
                            placeholder = transferItem.getReceivedLogoText()
                        )),
                        showVerticalDottedDivider = true,
                    )
                },
                {
                    // A failed exchange drops both amounts and both logos and shows the failure
                    // icon beside the failed-at text.
                    createRow(
                        transferItem,
                        rowOneTextTitle = context?.createStyledText(getTransactionTypeLabel(transferItem), legacyStyle = 2),
                        rowTwoTextTitle = context?.createSecondaryText(transferItem.buildFailedText(failedAtText)),
                        firstImage = Logo.DrawableResLogo(R.drawable.ic_status_failed),
                    )
                }
            )

            // Codes 2 and 12, the sent and deposit labels, show the amount in the direction chosen
            // for the code, with a to-address detail row and the sent token's logo.
            2, 12 -> transferItem.getResult().fold(
                {
                    createRow(
                        transferItem,
                        rowOneTextTitle = context?.createStyledText(getTransactionTypeLabel(transferItem), legacyStyle = 2),
                        rowOneTextSubTitle = TextSource.CustomText(textSize = 2, spannableTexts = listOf(
                            SpannableText(text = data.transferAmount, layoutDirection = typeLayoutDirection(typeCode)),
                        )),
                        rowTwoTextTitle = TextSource.CustomText(textSize = 1, spannableTexts = getTransferDetails(transferItem)),
                        firstImage = Logo.DefaultLogo(ItemLogoConfig(
                            resource = transferItem.getSentTokenLogo(),
                            placeholder = transferItem.getSentLogoText()
                        )),
                    )
                },
                {
                    // The failed variant shows the sent token's symbol where the amount would be.
                    createRow(
                        transferItem,
                        rowOneTextTitle = context?.createStyledText(getTransactionTypeLabel(transferItem), legacyStyle = 2),
                        rowTwoTextTitle = context?.createSecondaryText(transferItem.buildFailedText(failedAtText)),
                        rowOneTextSubTitle = context?.createStyledText(transferItem.getSentTokenSymbol(), legacyStyle = 2),
                        firstImage = Logo.DrawableResLogo(R.drawable.ic_status_failed),
                    )
                }
            )

            // Mirrors the 2/12 branch for 1 and 11, the received and withdraw labels: from-address
            // details, plus the received token's logo and symbol.
            1, 11 -> transferItem.getResult().fold(
                {
                    createRow(
                        transferItem,
                        rowOneTextTitle = context?.createStyledText(getTransactionTypeLabel(transferItem), legacyStyle = 2),
                        rowOneTextSubTitle = TextSource.CustomText(textSize = 2, spannableTexts = listOf(
                            SpannableText(text = data.transferAmount, layoutDirection = typeLayoutDirection(typeCode)),
                        )),
                        rowTwoTextTitle = TextSource.CustomText(textSize = 1, spannableTexts = getTransferDetails(transferItem)),
                        firstImage = Logo.DefaultLogo(ItemLogoConfig(
                            resource = transferItem.getReceivedTokenLogo(),
                            placeholder = transferItem.getReceivedLogoText()
                        )),
                    )
                },
                {
                    createRow(
                        transferItem,
                        rowOneTextTitle = context?.createStyledText(getTransactionTypeLabel(transferItem), legacyStyle = 2),
                        rowOneTextSubTitle = context?.createStyledText(transferItem.getReceivedTokenSymbol(), legacyStyle = 2),
                        rowTwoTextTitle = context?.createSecondaryText(transferItem.buildFailedText(failedAtText)),
                        firstImage = Logo.DrawableResLogo(R.drawable.ic_status_failed),
                    )
                }
            )

            // Code 4, the approved label, puts a grey redirect icon after the title. It centres
            // the logo vertically because the completed row has only one text row.
            4 -> transferItem.getResult().fold(
                {
                    createRow(
                        transferItem,
                        rowOneTextTitle = context?.createStyledText(
                            getTransactionTypeLabel(transferItem),
                            legacyStyle = 2,
                            endIcon = Logo.DrawableResLogo(R.drawable.ic_redirect_grey),
                            endIconSize = 2
                        ),
                        rowOneTextSubTitle = context?.createStyledText(data.transferAmount, legacyStyle = 2),
                        firstImage = Logo.DefaultLogo(ItemLogoConfig(
                            resource = transferItem.getSentTokenLogo(),
                            placeholder = transferItem.getSentLogoText()
                        )),
                        imageTextGravityCenterVertical = true,
                    )
                },
                {
                    createRow(
                        transferItem,
                        rowOneTextTitle = context?.createStyledText(getTransactionTypeLabel(transferItem), legacyStyle = 2),
                        rowTwoTextTitle = context?.createSecondaryText(transferItem.buildFailedText(failedAtText)),
                        rowOneTextSubTitle = context?.createStyledText(transferItem.getSentTokenSymbol(), legacyStyle = 2),
                        firstImage = Logo.DrawableResLogo(R.drawable.ic_status_failed),
                    )
                }
            )

            // Code 5 shows a fixed smart-contract icon instead of a token logo. Its failed variant
            // keeps the redirect icon and shows data.transferIcon rather than the failure icon,
            // unlike every other numbered code.
            5 -> transferItem.getResult().fold(
                {
                    createRow(
                        transferItem,
                        rowOneTextTitle = context?.createStyledText(
                            getTransactionTypeLabel(transferItem),
                            legacyStyle = 2,
                            endIcon = Logo.DrawableResLogo(R.drawable.ic_redirect_grey),
                            endIconSize = 2
                        ),
                        rowTwoTextTitle = TextSource.CustomText(textSize = 1, spannableTexts = getTransferDetails(transferItem)),
                        firstImage = Logo.DrawableResLogo(R.drawable.ic_smart_contract),
                    )
                },
                {
                    createRow(
                        transferItem,
                        rowOneTextTitle = context?.createStyledText(
                            getTransactionTypeLabel(transferItem),
                            legacyStyle = 2,
                            endIcon = Logo.DrawableResLogo(R.drawable.ic_redirect_grey),
                            endIconSize = 2
                        ),
                        rowTwoTextTitle = context?.createSecondaryText(transferItem.buildFailedText(failedAtText)),
                        firstImage = Logo.DrawableResLogo(data.transferIcon),
                    )
                }
            )

            // Code 6, the stake label, puts the amount and the sent-token logo on one centred row;
            // its failed variant shows the sent symbol.
            6 -> transferItem.getResult().fold(
                {
                    createRow(
                        transferItem,
                        rowOneTextTitle = context?.createStyledText(getTransactionTypeLabel(transferItem), legacyStyle = 2),
                        rowOneTextSubTitle = context?.createStyledText(data.transferAmount, legacyStyle = 2),
                        firstImage = Logo.DefaultLogo(ItemLogoConfig(
                            resource = transferItem.getSentTokenLogo(),
                            placeholder = transferItem.getSentLogoText()
                        )),
                        imageTextGravityCenterVertical = true,
                    )
                },
                {
                    createRow(
                        transferItem,
                        rowOneTextTitle = context?.createStyledText(getTransactionTypeLabel(transferItem), legacyStyle = 2),
                        rowTwoTextTitle = context?.createSecondaryText(transferItem.buildFailedText(failedAtText)),
                        rowOneTextSubTitle = context?.createStyledText(transferItem.getSentTokenSymbol(), legacyStyle = 2),
                        firstImage = Logo.DrawableResLogo(R.drawable.ic_status_failed),
                    )
                }
            )

            // Code 7, the unstake label, works like code 6 but uses the received token's logo and
            // symbol.
            7 -> transferItem.getResult().fold(
                {
                    createRow(
                        transferItem,
                        rowOneTextTitle = context?.createStyledText(getTransactionTypeLabel(transferItem), legacyStyle = 2),
                        rowOneTextSubTitle = context?.createStyledText(data.transferAmount, legacyStyle = 2),
                        firstImage = Logo.DefaultLogo(ItemLogoConfig(
                            resource = transferItem.getReceivedTokenLogo(),
                            placeholder = transferItem.getReceivedLogoText()
                        )),
                        imageTextGravityCenterVertical = true,
                    )
                },
                {
                    createRow(
                        transferItem,
                        rowOneTextTitle = context?.createStyledText(getTransactionTypeLabel(transferItem), legacyStyle = 2),
                        rowTwoTextTitle = context?.createSecondaryText(transferItem.buildFailedText(failedAtText)),
                        rowOneTextSubTitle = context?.createStyledText(transferItem.getReceivedTokenSymbol(), legacyStyle = 2),
                        firstImage = Logo.DrawableResLogo(R.drawable.ic_status_failed),
                    )
                }
            )

            // Code 10 uses the sent-token logo, and its failed row has no subtitle.
            10 -> transferItem.getResult().fold(
                {
                    createRow(
                        transferItem,
                        rowOneTextTitle = context?.createStyledText(getTransactionTypeLabel(transferItem), legacyStyle = 2),
                        rowOneTextSubTitle = context?.createStyledText(data.transferAmount, legacyStyle = 2),
                        firstImage = Logo.DefaultLogo(ItemLogoConfig(
                            resource = transferItem.getSentTokenLogo(),
                            placeholder = transferItem.getSentLogoText()
                        )),
                        imageTextGravityCenterVertical = true,
                    )
                },
                {
                    createRow(
                        transferItem,
                        rowOneTextTitle = context?.createStyledText(getTransactionTypeLabel(transferItem), legacyStyle = 2),
                        rowTwoTextTitle = context?.createSecondaryText(transferItem.buildFailedText(failedAtText)),
                        firstImage = Logo.DrawableResLogo(R.drawable.ic_status_failed),
                    )
                }
            )

            // Code 9 uses the received-token logo, and its failed row likewise has no subtitle.
            9 -> transferItem.getResult().fold(
                {
                    createRow(
                        transferItem,
                        rowOneTextTitle = context?.createStyledText(getTransactionTypeLabel(transferItem), legacyStyle = 2),
                        rowOneTextSubTitle = context?.createStyledText(data.transferAmount, legacyStyle = 2),
                        firstImage = Logo.DefaultLogo(ItemLogoConfig(
                            resource = transferItem.getReceivedTokenLogo(),
                            placeholder = transferItem.getReceivedLogoText()
                        )),
                        imageTextGravityCenterVertical = true,
                    )
                },
                {
                    createRow(
                        transferItem,
                        rowOneTextTitle = context?.createStyledText(getTransactionTypeLabel(transferItem), legacyStyle = 2),
                        rowTwoTextTitle = context?.createSecondaryText(transferItem.buildFailedText(failedAtText)),
                        firstImage = Logo.DrawableResLogo(R.drawable.ic_status_failed),
                    )
                }
            )

            // Code 8 builds its placeholder from the first character of the full sent symbol, via
            // take(1), rather than from the short-symbol helper.
            8 -> transferItem.getResult().fold(
                {
                    val typeText = context?.createStyledText(getTransactionTypeLabel(transferItem), legacyStyle = 2)
                    val amountText = context?.createStyledText(data.transferAmount, legacyStyle = 2)
                    val detailsRow = TextSource.CustomText(textSize = 1, spannableTexts = getTransferDetails(transferItem))
                    val logoResource = transferItem?.getSentTokenLogo()
                    val logoPlaceholder = transferItem?.getSentTokenSymbol()?.take(1)
                    createRow(
                        transferItem,
                        rowOneTextTitle = typeText,
                        rowOneTextSubTitle = amountText,
                        rowTwoTextTitle = detailsRow,
                        firstImage = Logo.DefaultLogo(ItemLogoConfig(placeholder = logoPlaceholder, resource = logoResource)),
                    )
                },
                {
                    createRow(
                        transferItem,
                        rowOneTextTitle = context?.createStyledText(getTransactionTypeLabel(transferItem), legacyStyle = 2),
                        rowTwoTextTitle = context?.createSecondaryText(transferItem.buildFailedText(failedAtText)),
                        rowOneTextSubTitle = context?.createStyledText(transferItem.getSentTokenSymbol(), legacyStyle = 2),
                        firstImage = Logo.DrawableResLogo(R.drawable.ic_status_failed),
                    )
                }
            )

            else -> {
                // Any other code, including 0 and null, gets this layout without its status being
                // checked, so a failed transaction here looks the same as a completed one.
                val typeText = context?.createStyledText(getTransactionTypeLabel(transferItem), legacyStyle = 2)
                val amountText = context?.createStyledText(data.transferAmount, legacyStyle = 2)
                val detailsRow = TextSource.CustomText(textSize = 1, spannableTexts = getTransferDetails(transferItem))
                // Safe calls are needed here because this branch also handles a null transferItem.
                val logoResource = transferItem?.getSentTokenLogo()
                val logoPlaceholder = transferItem?.getSentTokenSymbol()?.take(1)
                createRow(
                    transferItem,
                    rowOneTextTitle = typeText,
                    rowOneTextSubTitle = amountText,
                    rowTwoTextTitle = detailsRow,
                    firstImage = Logo.DefaultLogo(ItemLogoConfig(placeholder = logoPlaceholder, resource = logoResource)),
                )
            }

        }
    }

    /**
     * Builds every typed row. Each slot defaults to null, so callers pass only what their layout
     * uses, and a tap opens the detail sheet only when a transaction is present.
     */
    private fun createRow(
        transaction: Transaction2?,
        rowOneTextTitle: TextSource? = null,
        rowOneTextSubTitle: TextSource? = null,
        rowTwoTextTitle: TextSource? = null,
        rowTwoTextSubTitle: TextSource? = null,
        rowThreeTextTitle: TextSource? = null,
        rowThreeTextSubTitle: TextSource? = null,
        firstImage: Logo? = null,
        secondImage: Logo? = null,
        showVerticalDottedDivider: Boolean = false,
        imageTextGravityCenterVertical: Boolean = false,
    ): GenericListItem
    {
        return GenericListItem(
            model = GenericListItemModel(
                rowOneTextTitle = rowOneTextTitle,
                rowOneTextSubTitle = rowOneTextSubTitle,
                rowTwoTextTitle = rowTwoTextTitle,
                rowTwoTextSubTitle = rowTwoTextSubTitle,
                rowThreeTextTitle = rowThreeTextTitle,
                rowThreeTextSubTitle = rowThreeTextSubTitle,
                firstImage = firstImage,
                secondImage = secondImage,
                imageTextGravityCenterVertical = imageTextGravityCenterVertical,
                showVerticalDottedDivider = showVerticalDottedDivider
            ),
            clickListener = {
                transaction?.let { openTransactionDetail(it) }
            }
        )
    }

    /**
     * Shows the error while keeping the list visible, so rows already loaded stay on screen
     * alongside the error view.
     */
    private fun showError(titleRes: Int)
    {
        setLoadingState(false)
        showView(binding.recyclerTransactions)
        showView(binding.swipeToRefresh)
        showView(binding.genericErrorView)

        // Retry reloads from the first page with the default pagination.
        binding.genericErrorView.setConfig(errorConfig = StatusState.Error(titleRes, onClick = {
            loadWallet(true)
        }))
    }

    /**
     * Handles the Initial state by hiding the list and the refresh container entirely, which
     * leaves the no-network status as the only content.
     */
    private fun showLoadFailure()
    {
        setLoadingState(false)
        hideView(binding.recyclerTransactions)
        hideView(binding.swipeToRefresh)
        showView(binding.genericErrorView)

        // This retry also restarts from the first page.
        binding.genericErrorView.setConfig(errorConfig = StatusState.NoNetwork(onClick = {
            loadWallet(true)
        }))
    }

    /**
     * Replaces whatever rows are loaded with a single empty-state item, keeping the refresh
     * container so the user can still pull to reload.
     */
    private fun showEmptyTransactions()
    {
        setLoadingState(false)
        showView(binding.recyclerTransactions)
        showView(binding.swipeToRefresh)
        hideView(binding.genericErrorView)

        adapter.clear()
        // The buy action is given text only when the wallet's chain supports a fiat ramp;
        // otherwise its text is null.
        adapter.add(
            EmptyStateItem(
                viewImage = Logo.DrawableResLogo(R.drawable.ic_empty_transactions),
                viewTitle = TextSource.DefaultText(getString(R.string.wallet_activites_appear_here)),
                actionBtnText = if (!loadedWallet.chain.supportsFiatRamp()) null else {
                    TextSource.DefaultText(getString(R.string.title_buy_crypto))
                },
                onActionClick = { BuyCryptoDestination().launchFromFragment(this) },
            )
        )
    }

    /**
     * When loading starts with rows already shown, only the show-more indicator changes, so the
     * rows stay in place during paging. Otherwise the list is hidden behind the progress bar. When
     * loading stops, every indicator is reset.
     */
    private fun setLoadingState(isLoading: Boolean)
    {
        // For example, if canLoadMore is true while a pull-to-refresh is spinning, this gives
        // false, and only the refresh spinner is visible.
        val hasNextPage = canLoadMore && !binding.swipeToRefresh.isRefreshing
        if (isLoading) {
            if (binding.recyclerTransactions.isVisible && adapter.itemCount > 0) {
                setVisibleOrGone(binding.showMoreOption, hasNextPage)
            } else {
                // The centre progress bar stays gone during a pull-to-refresh, so two spinners are
                // never shown together.
                setGoneIf(binding.progressBar, binding.swipeToRefresh.isRefreshing)
                setVisibleOrGone(binding.showMoreOption, hasNextPage)
                hideView(binding.recyclerTransactions)
                hideView(binding.swipeToRefresh)
            }
            // Any error view from an earlier failure is hidden as soon as a new load starts.
            hideView(binding.genericErrorView)
        } else {
            // Stops the pull-to-refresh spinner. Success, empty and both error paths come through
            // here, so the spinner ends whatever the outcome.
            binding.swipeToRefresh.isRefreshing = false
            hideView(binding.progressBar)
            hideView(binding.showMoreOption)
        }
    }

    /**
     * Builds the detail spans shown under the title. Codes 2, 12, 1, 11 and 0 produce one
     * label/value pair that buildAddressRows formats. Codes 4, 8, 5, 6 and 7 return their own
     * rows. Any other code, or a null item, gives an empty list.
     */
    private fun getTransferDetails(transferItem: Transaction2?): List<SpannableText>
    {
        val item = transferItem ?: return emptyList()

        val (label, value) = when (item.getTypeCode()) {
            //sent, deposit
            2, 12 -> getString(R.string.to_colon) to item.sentFirstExtraLabel()
            //receive, withdraw
            1, 11 -> getString(R.string.from_colon) to item.receivedFirstAddressLabel()
            0 -> {
                // Code 0 has no direction of its own. If the recipient equals the wallet's display
                // address, the sender is shown; otherwise the recipient's name or dash is shown.
                // The comparison is exact string equality.
                if (item.getTo() == loadedWallet.getDisplayAddress()) {
                    getString(R.string.from_colon) to item.getFrom()
                } else {
                    getString(R.string.to_colon) to item.toNameOrDash()
                }
            }
            // Codes 4 and 8 share the sent detail rows with the "on" suffix, and code 5 builds its
            // target rows with the same suffix.
            4, 8 -> {
                val suffix = getString(R.string.on)
                return item.buildSentDetailRows(suffix)
            }
            5 -> {
                val suffix = getString(R.string.on)
                return item.buildTargetRows(suffix)
            }
            6 -> {
                return item.sentRows()
            }
            7 -> {
                return item.receivedRows()
            }
            else -> return emptyList()
        }

        // Only the branches that produce a pair reach this line; the rest returned earlier.
        return item.buildAddressRows(label, value)
    }

    /**
     * Maps type codes to localized labels. A code with no entry, including 0, falls back to the
     * item's raw type passed through toTitleCase. A null item gives the empty string.
     */
    private fun getTransactionTypeLabel(transferItem: Transaction2?): String
    {
        return when (transferItem?.getTypeCode()) {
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
            else -> transferItem?.getType()?.toTitleCase() ?: ""
        }
    }

    /**
     * With reset true, a request always uses the default pagination; with false, it reuses the
     * cursor the view model last published.
     */
    private fun loadWallet(reset: Boolean)
    {
        val selectedOption =  if (reset) {
            PaginationDefaults.defaultInfo
        } else {
            selectedFilter
        }
        // The return value is ignored. The rows change only when the observed streams emit, and
        // the list is cleared only once the first-page flag arrives.
        transactionViewModel.loadWalletTransactions(loadedWallet, selectedOption)
    }

    private fun onRefreshRequested()
    {
        // Pull-to-refresh does the same as the error retries: it reloads from the first page.
        loadWallet(true)
    }

    /**
     * Called after each render, so a successful batch hides any earlier error and brings the list
     * back.
     */
    private fun resetVisibility()
    {
        showView(binding.recyclerTransactions)
        showView(binding.swipeToRefresh)
        hideView(binding.genericErrorView)
    }


//  factory
    companion object Factory
    {
        // Stores the wallet under the same key that setupViews reads; a mismatch there would make
        // setup stop early.
        fun newInstance(wallet: SimpleWallet): TimelineFragment
        {
            return TimelineFragment().apply {
                arguments = Bundle().apply {
                    putParcelable("EXTRA_WALLET", wallet)
                }
            }
        }
    }
}

// The names this screen reads the history, the wallet and the transactions by.
private fun ChainHistoryViewModel.getFirstPage() = isFirstPage
private fun ChainHistoryViewModel.getPagination() = pagination
private fun ChainHistoryViewModel.getHasTransactions() = hasTransactions
private fun ChainHistoryViewModel.getEndReached() = endReached
private fun ChainHistoryViewModel.getTransactions() = transactions
private fun ChainHistoryViewModel.getNftTransfers() = nftTransfers
private fun ChainHistoryViewModel.getErc20Transfers() = erc20Transfers
private fun ChainHistoryViewModel.getCollectibles() = collectibles
/**
 * Forwards to getWalletTransactions with the wallet and the cursor chosen by loadWallet.
 */
private fun ChainHistoryViewModel.loadWalletTransactions(wallet: SimpleWallet, paginationInfo: HistoryPaginationInfo) =
    getWalletTransactions(wallet, paginationInfo)
private fun HomeViewModel.getWalletToggle() = walletToggle
private fun SimpleWallet.getChain() = chain
/**
 * The transaction hash is appended directly to this URL by buildWalletRow and buildPagedRow.
 */
private fun app.chain2.Chain.explorerPrefix() = explorerUrl
private val TransactionHistory<*>.transferSecondaryAmount get() = transferSubAmount
/**
 * Every numbered branch of buildFailedRow folds this status.
 */
private fun Transaction2.getResult() = getStatusState()
/**
 * Calls appendTime with the failed-at label for the failure rows.
 */
private fun Transaction2.buildFailedText(label: String) = appendTime(label)
private fun Transaction2.getSentTokenLogo() = sentLogoUrl()
private fun Transaction2.getSentTokenSymbol() = sentSymbol()
/**
 * Supplies the placeholder paired with the sent logo URL in several branches.
 */
private fun Transaction2.getSentLogoText() = sentSymbolShort()
private fun Transaction2.getReceivedTokenLogo() = receivedLogoUrl()
private fun Transaction2.getReceivedLogoText() = receivedSymbolShort()
private fun Transaction2.getReceivedTokenSymbol() = receivedSymbol()
private fun BinanceTransactions.BinanceTransaction.getTxHash() = txHash
private fun TokenTransaction.getTxHash() = txHash
private fun CosmosTxResponse.Transaction.getTxHash() = txHash
/**
 * This local function reuses the GenericListItem name. The clickListener parameter name selects
 * it, and it forwards the listener as onClick.
 */
private fun GenericListItem(model: GenericListItemModel, clickListener: () -> Unit) = GenericListItem(model, onClick = clickListener)
private fun Transaction2.sentFirstExtraLabel() = sentToAddressText()
private fun Transaction2.receivedFirstAddressLabel() = receivedFromAddressText()
/**
 * Used in the code 0 direction check against the wallet's display address.
 */
private fun Transaction2.getTo() = getToOrEmpty()
private fun Transaction2.getFrom() = from
private fun Transaction2.toNameOrDash() = getFormattedTo()
private fun Transaction2.getType() = type
private fun SimpleWallet.getDisplayAddress() = displayAddress
/**
 * Follows the same pattern for EmptyStateItem, renaming the arguments to the constructor's own
 * parameter names.
 */
private fun EmptyStateItem(viewImage: Logo, viewTitle: TextSource, actionBtnText: TextSource?, onActionClick: () -> Unit) =
    EmptyStateItem(imageType = viewImage, textTitle = viewTitle, textAction = actionBtnText, onActionClick = onActionClick)
