/*
 * Shows a refreshable list of earn balances and rates, picking between two listings by the mode
 * read from the launching intent. setupScreen inflates the layout, connects pull-to-refresh and
 * the recycler to one ItemAdapter, asks the view model to load data for the mode, and then
 * observes its detail state. Each state chooses which of the progress bar, the refresh layout and
 * the error view is visible; a success rebuilds the whole list through renderState. The first
 * load, refresh and error retry all go through loadData, so every reload uses the same mode.
 */
package com.rentenix.features.evvitro.ui.earn

import androidx.annotation.StringRes
import androidx.recyclerview.widget.LinearLayoutManager
import ui.base.BaseActivity
import com.rentenix.R
import com.rentenix.chain.ethereum.data.tickerSymbol
import com.rentenix.chain.ethereum.data.tokenQuantityInWei
import app.ui.binding.ActivityEarnBinding
import app.common.listitem.ItemLogoConfig
import app.common.listitem.Logo
import app.common.listitem.TextSource
import app.earn2.EarnViewModel
import app.earn2.IEarnDetail
import app.earn.model.IEarnBalance
import ui.list.BannerWithTextItem
import ui.list.EmptySpaceItem
import ui.list.EmptyStateItem
import ui.list.GenericListItem
import ui.list.MarginLineDividerItem
import app.genericlist.GenericListItemModel
import app.navigation2.Earn
import app.navigation2.LendingDepositIntent
import org.koin.androidx.viewmodel.ext.android.viewModel
import analytics.ProtocolType
import analytics.balanceToCard
import app.listadapter.ItemAdapter
import app.network.OperationResult
import app.ui.state.StatusState
import app.wallet.util.createResourceTextFontIcons
import app.wallet.util.createText
import app.wallet.util.createTextWithString
import app.wallet.util.formatPercentFromString
import app.wallet.util.formatMinSixDigits
import app.wallet.util.getErrorMessageRes
import app.wallet.util.hideView
import app.wallet.util.safeDivide
import app.wallet.util.showView
import app.wallet.util.toDisplayDecimal

class EarnActivity : BaseActivity() {

    /**
     * Assigned by inflateBinding, which setupScreen calls first; any show method reached before
     * that would fail on the uninitialized property.
     */
    lateinit var binding: ActivityEarnBinding
    private val viewModel: EarnViewModel by viewModel()

    // mode 2 is the yearn vault listing, any other value the iEarn listing
    private val mode by lazy {
        Earn.fromIntent(intent).earnType
    }

    /**
     * One adapter serves the activity for its whole life. renderState and showEmpty clear it
     * before adding, so each state replaces the list instead of appending to it.
     */
    private var adapter = ItemAdapter()


    override fun setupScreen() {
        inflateBinding()

        // The toolbar title follows the mode: the yearn title for 2, the earn title for any other
        // value.
        setupToolbarRes(
            if (mode == 2) {
                R.string.yearn_title
            } else {
                R.string.screen_title_earn
            }
        )

        with(binding.swipeToRefresh) {
            // clear the refresh animation
            isRefreshing = false

            setProgressBackgroundColorSchemeResource(R.color.primary)
            setColorSchemeResources(
                R.color.accent
            )

            // The spinner is dismissed at once. Progress for the reload appears when the observer
            // below receives a Loading or Initial state, which hides the refresh layout.
            setOnRefreshListener {
                loadData()
                isRefreshing = false
            }
        }

        binding.recyclerEarn.run {
            layoutManager = LinearLayoutManager(binding.recyclerEarn.context)
            adapter = this@EarnActivity.adapter
        }

        // The request starts before the observer is attached; the list is drawn only from
        // detailState, never from the result of this call.
        loadData()

        // Null emissions are skipped, and result types not matched below leave the screen as it
        // is. Loading and Initial both show the progress bar, Idle shows the empty-state item, and
        // an error code is mapped to a string resource for the error view.
        viewModel.detailState.observe(this) { operationResult ->
            operationResult?.let { nonNullState ->
                when (nonNullState) {
                    is OperationResult.Success -> {
                        showContent()
                        renderState(nonNullState.data)
                    }
                    is OperationResult.Idle -> showEmpty()
                    is OperationResult.ErrorCode -> showError(getErrorMessageRes(nonNullState.errorCode))
                    is OperationResult.Loading -> showLoading()
                    is OperationResult.Initial -> showLoading()
                    else -> Unit
                }
            }
        }
    }

    /**
     * Rebuilds the list from scratch in this order: banner; a wallet header and divider only when
     * balanceInterests has entries; one clickable row per balance; a second section for
     * iearnFilteredDatas when it is not empty; a third section only outside mode 2 and only when
     * iearnBalances and balanceInterests both have entries; and a trailing spacer. Inside each
     * section a divider goes between rows but not after the last, so three rows get two dividers.
     */
    private fun renderState(detail: IEarnDetail) {
        adapter.clear()

        detail.iearnFilteredDatas.run {
            // interests holds iearnBalances and balances holds balanceInterests; the later
            // sections rely on these names as assigned here.
            val interests = detail.iearnBalances
            val balances = detail.balanceInterests

            adapter.run {
                add(createBannerItem())

                if (balances.isNotEmpty()) {
                    add(createHeaderItem())
                    add(MarginLineDividerItem())
                }

                balances.forEachIndexed { index, it ->
                    val balance = it.balance
                    val symbol = balance.contractTickerSymbol

                    // In mode 2 the row title is the contract name, otherwise the ticker symbol,
                    // which is also appended to the balance amount below.
                    val title = if (mode == 2) {
                        balance.contractName
                    } else {
                        symbol
                    }

                    val titleText = this@EarnActivity.createTextWithString(title, isSingleLine = false)
                    val subtitleText = this@EarnActivity.createTextWithString(
                        formatPercentFromString(it.apr),
                        isSingleLine = false
                    )

                    // The balance amount is the wei quantity formatted by formatMinSixDigits,
                    // followed by the symbol, and shown after the balance label in secondary
                    // color.
                    val secondaryText = TextSource.SecondaryColorSpan(
                        getString(R.string.bal),
                        "${balance.tokenQuantityInWei.formatMinSixDigits()} $symbol",
                        true
                    )

                    val secondImage: Logo = Logo.DefaultLogo(
                        ItemLogoConfig(
                            initial = balance.tickerSymbol().take(1),
                            imageUrl = balance.logoUrl
                        )
                    )

                    val genericItemModel = GenericListItemModel(
                        rowOneTextTitle = titleText,
                        rowOneTextSubTitle = subtitleText,
                        rowTwoTextTitle = secondaryText,
                        secondImage = secondImage
                    )

                    add(
                        GenericListItem(genericItemModel) {
                            val type = if (mode == 2) {
                                ProtocolType.EARN_VAULT
                            } else {
                                ProtocolType.IEARN
                            }
                            LendingDepositIntent(
                                it.balance.balanceToCard(it, type).run {
                                    copy(locked = it.locked)
                                }
                            ).start(this@EarnActivity)
                        }
                    )

                    if (balances.lastIndex != index) {
                        add(MarginLineDividerItem())
                    }
                }

                // Inside this run block, isNotEmpty, forEachIndexed and lastIndex refer to
                // iearnFilteredDatas, not to the adapter. Rows in this section have no click
                // action and use a background color.
                if (isNotEmpty()) {
                    val headerText = this@EarnActivity.createResourceTextFontIcons(
                        R.string.earn_section_2,
                        isSingleLine = false
                    )

                    add(
                        GenericListItem(
                            GenericListItemModel(
                                rowTwoTextTitle = headerText
                            )
                        )
                    )

                    add(
                        MarginLineDividerItem()
                    )


                    forEachIndexed { index, iEarnBalance ->
                        val title = if (mode == 2) {
                            iEarnBalance.contractName
                        } else {
                            // replace removes every lowercase y anywhere in the symbol, not only a
                            // leading one: "yABC" becomes "ABC" and "yAyB" becomes "AB".
                            iEarnBalance.contractTickerSymbol.replace("y", "")
                        }

                        val titleText = this@EarnActivity.createTextWithString(title, isSingleLine = false)
                        // getRate receives the mode, so the balance item, not this screen, decides
                        // which rate is shown.
                        val subtitleText = this@EarnActivity.createTextWithString(
                            formatPercentFromString(iEarnBalance.getRate(mode)),
                            isSingleLine = false
                        )

                        val secondImage: Logo = Logo.DefaultLogo(
                            ItemLogoConfig(
                                initial = iEarnBalance.contractTickerSymbol.take(1),
                                imageUrl = iEarnBalance.logoUrl
                            )
                        )

                        add(
                            GenericListItem(
                                GenericListItemModel(
                                    rowOneTextTitle = titleText,
                                    rowOneTextSubTitle = subtitleText,
                                    secondImage = secondImage,
                                    showBackgroundColor = true
                                )
                            )
                        )

                        if (lastIndex != index) {
                            add(MarginLineDividerItem())
                        }
                    }
                }

                // The third section never shows in mode 2, and outside mode 2 it needs both lists
                // non-empty, so an empty balanceInterests hides it.
                if (mode != 2) {
                    if (interests.isNotEmpty() && balances.isNotEmpty()) {
                        val headerText = this@EarnActivity.createResourceTextFontIcons(R.string.earn_section_3)

                        add(
                            GenericListItem(
                                GenericListItemModel(
                                    rowTwoTextTitle = headerText
                                )
                            )
                        )

                        add(
                            MarginLineDividerItem()
                        )

                        // Each row's token amount is the currency value divided by the currency
                        // rate. For example, a value of 50 at a rate of 25 gives 2, which
                        // toDisplayDecimal then formats. The subtitle then reads like "2 ABC @ "
                        // followed by the formatted APR and the percent sign.
                        interests.forEachIndexed { index, earnBalance ->
                            val balance = earnBalance.quote.safeDivide(earnBalance.quoteRate).toDisplayDecimal()
                            val title = earnBalance.contractTickerSymbol.replace("y", "")


                            val titleText = TextSource.DefaultText(title)

                            val subtitleText = TextSource.SecondaryColorSpan(
                                "$balance $title @ ",
                                earnBalance.formattedApr + getString(R.string.symbol_percentage)
                            )

                            val secondImage: Logo = Logo.DefaultLogo(
                                ItemLogoConfig(
                                    initial = earnBalance.contractTickerSymbol.take(1),
                                    imageUrl = earnBalance.logoUrl
                                )
                            )

                            add(
                                GenericListItem(
                                    GenericListItemModel(
                                        rowOneTextTitle = titleText,
                                        rowOneTextSubTitle = subtitleText,
                                        secondImage = secondImage
                                    )
                                )
                            )

                            if (interests.lastIndex != index) {
                                add(MarginLineDividerItem())
                            }
                        }
                    }
                }

                // The spacer is added last on every success, even when all sections are empty, in
                // which case the list holds only the banner and the spacer.
                add(EmptySpaceItem())
            }
        }
    }

    private fun createBannerItem() = BannerWithTextItem(
        Logo.DrawableResLogo(R.drawable.image_yearn_banner),
        TextSource.DefaultText(getString(R.string.quick_action_lend_and_earn)),
        TextSource.DefaultText(getString(R.string.earn_banner_description), false)
    )

    private fun createHeaderItem(): GenericListItem {
        val inYourWallet = createText(getString(R.string.in_your_wallet), isSecondaryColor = true, isSingleLine = false)
        val apy = createText(getString(R.string.apy), isSecondaryColor = true, isSingleLine = false)
        val genericItemModel = GenericListItemModel(rowOneTextTitle = inYourWallet, rowOneTextSubTitle = apy)

        return GenericListItem(genericItemModel)
    }

    /**
     * Hides progress and error and shows the refresh layout; renderState fills the adapter right
     * after this call.
     */
    private fun showContent() = with(binding) {
        progressBar.hideView()
        swipeToRefresh.showView()
        genericErrorView.hideView()
    }

    private fun inflateBinding() {
        binding = ActivityEarnBinding.inflate(layoutInflater)
        setContentView(binding.root)
    }

    private fun loadData() {
        viewModel.loadIEarnData(mode)
    }

    /**
     * The retry action on the error view calls loadData again with the same mode, and the observer
     * then switches back to progress or content.
     */
    private fun showError(@StringRes errorCode: Int) = with(binding) {
        progressBar.hideView()
        swipeToRefresh.hideView()
        genericErrorView.showView()
        genericErrorView.setConfig(
            StatusState.Error(
                errorCode
            ) {
                loadData()
            }
        )
    }

    private fun showGenericError() = with(binding) {
        progressBar.hideView()
        swipeToRefresh.hideView()
        genericErrorView.showView()
        genericErrorView.setConfig(
            StatusState.NoNetwork {
                loadData()
            }
        )
    }

    /**
     * Unlike the error states, the refresh layout stays visible here, so pull-to-refresh stays
     * available. Its content is replaced by a single no-results item.
     */
    private fun showEmpty() = with(binding) {
        progressBar.hideView()
        swipeToRefresh.showView()
        genericErrorView.hideView()
        adapter.clear()

        adapter.add(
            EmptyStateItem(
                Logo.DrawableResLogo(
                    R.drawable.ic_empty_validator
                ),
                TextSource.DefaultText(getString(R.string.no_results_found))
            )
        )
    }

    /**
     * The refresh layout is hidden while loading, but the adapter is not cleared here. Rows from
     * an earlier success stay in it until the next success or empty state replaces them.
     */
    private fun showLoading() = with(binding) {
        progressBar.showView()
        swipeToRefresh.hideView()
        genericErrorView.hideView()
    }

    override fun getLayoutId(): Int = R.layout.activity_earn
}

// The earn balances' values under the names this screen reads them by
private val IEarnBalance.quote get() = tokenCurrencyValue
private val IEarnBalance.quoteRate get() = tokenCurrencyRate
/**
 * getFormattedApr is called again on every read; the third section reads it once per row.
 */
private val IEarnBalance.formattedApr get() = getFormattedApr()
