/*
 * Shows a list of earning options for the earn type read from the launching intent, built from
 * what the view model loads. initView wires the swipe, reload and empty listeners, requests a load
 * and observes the view model's resource. Each resource state picks which view is visible. On
 * success, displayEarnSections clears the adapter and rebuilds up to three sections (vaults,
 * pools, positions), with dividers between rows and a closing footer. Tapping a vault row tracks
 * an event and opens the lending confirmation screen.
 */
package com.rentenix.ui.evvitro.ui.earn

import androidx.recyclerview.widget.LinearLayoutManager
import com.fueled.reclaim.ItemsViewAdapter
import com.rentenix.R
import com.rentenix.common.base.BaseActivity
import com.rentenix.common.items.Divider
import com.rentenix.common.items.EarnDetailItem
import com.rentenix.common.items.EarnItem
import com.rentenix.common.items.FooterItem
import com.rentenix.common.items.SectionHeader
import com.rentenix.core.Resource
import com.rentenix.core.analytics.EarnEvent
import com.rentenix.core.analytics.ScreenTrackEvent
import com.rentenix.core.analytics.SegmentAnalytics
import com.rentenix.core.item.ItemLabel
import com.rentenix.core.item.ItemText
import com.rentenix.core.navigation.EarnTypeExtractor
import com.rentenix.core.navigation.EthereumLendingConfirmationScreenNavigation
import com.rentenix.data.model.token.format
import com.rentenix.data.model.token.symbol
import com.rentenix.ui.common.EmptyView
import com.rentenix.ui.common.ErrorView
import com.rentenix.ui.home.presentation.EarnViewModel
import com.rentenix.ui.home.presentation.IEarnDetail
import com.rentenix.ui.protocols.lending.EarnProtocol
import com.rentenix.ui.protocols.lending.toLending
import com.rentenix.util.apyToDecimal
import app.wallet.util.hide
import com.rentenix.util.minimumBalance
import app.wallet.util.show
import com.rentenix.util.toDecimalAmount
import app.wallet.util.toRoundedPlainString
import android.widget.ProgressBar
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.recyclerview.widget.RecyclerView
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

class EarnActivity : BaseActivity(), ErrorView.ReloadListener, EmptyView.EmptyViewListener {

    // earn type 1 shows the iEarn screen, 2 shows the vault screen
    private val earnType: Int by lazy { EarnTypeExtractor.extract(intent).type }
    /**
     * The adapter is created once and reused for every load. displayEarnSections clears it before
     * refilling, so repeated loads do not stack duplicate rows.
     */
    private val earnAdapter = ItemsViewAdapter()
    private val earnViewModel: EarnViewModel by viewModel()
    private val segmentAnalytics: SegmentAnalytics by inject()
    /**
     * These getters call findViewById on every access instead of caching the view.
     */
    private val progressBar get() = findViewById<ProgressBar>(R.id.progressBar)
    private val swipeToRefresh get() = findViewById<SwipeRefreshLayout>(R.id.swipeToRefresh)
    private val viewEmpty get() = findViewById<EmptyView>(R.id.viewEmpty)
    private val viewError get() = findViewById<ErrorView>(R.id.viewError)
    private val recyclerEarn get() = findViewById<RecyclerView>(R.id.recyclerEarn)

    override fun layoutId(): Int {
        return R.layout.activity_earn
    }

    override fun initView() {
        // Any earnType other than 2 gets the plain earn title.
        setScreenTitle(if (earnType == 2) R.string.screen_title_vault else R.string.screen_title_earn)
        viewError?.setReloadListener(this)
        viewEmpty?.setEmptyListener(this)
        swipeToRefresh?.run {
            isRefreshing = false
            setProgressBackgroundColorSchemeResource(R.color.primary)
            setColorSchemeResources(R.color.accent)
            // A swipe starts a new load and clears the spinner at once. While that load runs, the
            // Loading state shows the separate progress bar instead.
            setOnRefreshListener {
                earnViewModel.load(earnType)
                isRefreshing = false
            }
        }
        recyclerEarn?.run {
            layoutManager = LinearLayoutManager(context)
            adapter = earnAdapter
        }

        earnViewModel.load(earnType)

        // A null resource is ignored, which leaves the current view state unchanged.
        earnViewModel.resource.observe(this, { resource ->
            if (resource != null) {
                when (resource) {
                    is Resource.Success -> {
                        hideProgress()
                        displayEarnSections(resource.data)
                    }

                    is Resource.Loading -> showProgress()

                    is Resource.Error -> {
                        hideProgress()
                        showError()
                    }

                    is Resource.Empty -> {
                        hideProgress()
                        showEmpty()
                    }
                }
            }
        })
    }

    private fun displayEarnSections(earnDetail: IEarnDetail) {
        // An analytics event is sent on every successful load, including reloads from a swipe or
        // from the error view.
        segmentAnalytics.track(EarnEvent((earnViewModel.getAnalyticsName())))
        earnAdapter.removeAllItems()
        val pools = earnDetail.pools
        val positions = earnDetail.positions
        val vaults = earnDetail.vaults
        // The vault header depends on earnType: 1 uses earn_section_1, and any other value uses
        // the vault header.
        if (vaults.isNotEmpty()) {
            val earnSection =
                getString(if (earnType == 1) R.string.earn_section_1 else R.string.yearn_vault_header)
            earnAdapter.addItem(
                SectionHeader(
                    earnSection,
                    2,
                    17
                )
            )
            vaults.forEachIndexed { index, vault ->
                val tokenName =
                    if (earnType == 2) vault.token.vaultName else vault.token.name
                // A vault is marked valid only when its APY, converted to a decimal, is strictly
                // greater than minimumBalance(). The row receives this flag.
                val isValidApy = vault.apy.apyToDecimal() > minimumBalance()
                earnAdapter.addItem(
                    EarnDetailItem(
                        ItemText.Title(tokenName),
                        ItemText.Subtitle("Earn @ ", (vault.apy + "%")),
                        ItemText.Subtitle("Balance ", (vault.token.format() + " " + vault.token.name)),
                        ItemLabel.Text(vault.token.logoUrl),
                        isValidApy,
                        vault
                    ) {
                        // A token with a null id is tracked with an empty string as its id.
                        segmentAnalytics.track(ScreenTrackEvent((vault.token.id ?: ""), vault.token.symbol()))
                        // The logo and the vault passed to toLending come from the captured vault.
                        // The token and description come from the click argument. The protocol is
                        // EARN_VAULT for type 2 and IEARN for any other type.
                        EthereumLendingConfirmationScreenNavigation(
                            vault.token.logoUrl,
                            it.token.toLending(vault, if (earnType == 2) EarnProtocol.EARN_VAULT else EarnProtocol.IEARN)
                                .copy(description = it.description)
                        ).navigate(this)
                    }
                )
                // Dividers go only between rows. Three vaults yield row, divider, row, divider,
                // row, with no divider after the last one.
                if (index != vaults.lastIndex) {
                    earnAdapter.addItem(Divider())
                }
            }
        }
        if (pools.isNotEmpty()) {
            val earnSection = getString(R.string.earn_section_2)
            earnAdapter.addItem(SectionHeader(earnSection))
            pools.forEachIndexed { index, earnPoolItem ->
                val title = if (earnType == 2) earnPoolItem.name else earnPoolItem.duration.replace(
                    "y",
                    ""
                )
                earnAdapter.addItem(
                    EarnItem(
                        ItemText.Title(title),
                        ItemText.Subtitle("Earn @ ", earnPoolItem.label(earnType)),
                        ItemLabel.Text(earnPoolItem.logoUrl),
                        earnPoolItem
                    )
                )
                if (index != pools.lastIndex) {
                    earnAdapter.addItem(Divider())
                }
            }
        }
        // Positions appear only when the type is not 2 and there is at least one vault. If no
        // vaults came back, positions are not listed even when some exist.
        if (earnType != 2 && positions.isNotEmpty() && vaults.isNotEmpty()) {
            val earnSection = getString(R.string.earn_section_3)
            earnAdapter.addItem(SectionHeader(earnSection))
            positions.forEachIndexed { index, earnPosition ->
                val amount = earnPosition.amount
                val decimals = earnPosition.decimals
                // The raw amount is turned into a plain string using the position's own decimals.
                // It is then formatted as a decimal amount for the subtitle, which is followed by
                // the stripped duration.
                val amountWithDecimals = amount.toRoundedPlainString(decimals).toDecimalAmount()
                val title = earnPosition.duration.replace("y", "")
                earnAdapter.addItem(
                    EarnItem(
                        ItemText.Title(title),
                        ItemText.Subtitle(
                            "$amountWithDecimals $title @ ",
                            (earnPosition.apy + "%")
                        ),
                        ItemLabel.Text(earnPosition.logoUrl),
                        earnPosition
                    )
                )
                if (index != positions.lastIndex) {
                    earnAdapter.addItem(Divider())
                }
            }
        }
        // The footer is always appended, even when all three sections were skipped.
        earnAdapter.addItem(FooterItem())
    }

    /**
     * Each of the four state methods sets all four views, so exactly one of the progress bar,
     * refresh layout, error view and empty view is shown afterwards. Empty shows only the empty
     * view.
     */
    private fun showEmpty() {
        progressBar.hide()
        swipeToRefresh.hide()
        viewError.hide()
        viewEmpty.show()
    }

    /**
     * Loading shows only the progress bar. The list inside the refresh layout stays hidden until a
     * result arrives.
     */
    private fun showProgress() {
        progressBar.show()
        swipeToRefresh.hide()
        viewError?.hide()
        viewEmpty?.hide()
    }

    private fun showError() {
        progressBar.hide()
        swipeToRefresh.hide()
        viewError.show()
        viewEmpty.hide()
    }

    /**
     * After a successful load, the refresh layout holding the list is the only visible view.
     */
    private fun hideProgress() {
        progressBar.hide()
        swipeToRefresh.show()
        viewError.hide()
        viewEmpty.hide()
    }

    /**
     * A reload from the error view repeats the same load as initView, for the same earnType.
     */
    override fun onReloadData() {
        earnViewModel.load(earnType)
    }
}
