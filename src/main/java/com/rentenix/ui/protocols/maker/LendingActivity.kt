/*
 * Displays one lending position passed in the launching Intent. The details card and the deposit
 * and withdraw buttons are built at once from the navigation arguments, while history rows arrive
 * later from the view model's lendingResult and are appended to the same adapter. initView sets
 * the subtitle, tracks a view event, starts observing and then builds the UI, whose last step asks
 * the view model to load. A failed load swaps the content layout for an ErrorView, and its reload
 * callback swaps them back and loads again. Each button click records an analytics event first,
 * then navigates with that event's action.
 */
package com.rentenix.ui.protocols.maker

import android.widget.Button
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.fueled.reclaim.ItemsViewAdapter
import com.rentenix.R
import com.rentenix.base.activity.BaseActivity
import com.rentenix.base.items.DividerItem
import com.rentenix.base.items.HeaderItem
import com.rentenix.base.items.LendingDetailsItem
import com.rentenix.base.items.VaultDetailItem
import com.rentenix.core.Resource
import com.rentenix.core.analytics.DepositEvent
import com.rentenix.core.analytics.DsrEvent
import com.rentenix.core.analytics.ProtocolViewedEvent
import com.rentenix.core.analytics.SegmentAnalytics
import com.rentenix.core.analytics.WithdrawEvent
import com.rentenix.core.navigation.LendingNavigation
import com.rentenix.core.navigation.TransactionReviewNavigation
import com.rentenix.core.navigation.WithdrawNavigation
import com.rentenix.ui.common.ErrorView
import com.rentenix.ui.home.ui.assets.presentation.LendingViewModel
import com.rentenix.ui.protocols.lending.EarnProtocol
import com.rentenix.ui.protocols.lending.Lending
import com.rentenix.ui.protocols.lending.LendingActionMapper
import app.common.ui.copyToClipboard
import com.rentenix.util.formatTitle
import app.wallet.util.hideView
import app.wallet.util.hide
import app.wallet.util.isNotEmpty
import app.wallet.util.setOnClick
import app.wallet.util.show
import app.wallet.util.showView
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

class LendingActivity : BaseActivity(), ErrorView.ReloadListener {
    /**
     * Shared by the details card and the history rows: displayLendingDetails empties it, while
     * displayHistoryItems only appends.
     */
    private val detailsAdapter = ItemsViewAdapter()
    private val viewModel: LendingViewModel by viewModel()

    private val segmentAnalytics: SegmentAnalytics by inject()
    private val arguments: LendingNavigation by lazy {
        LendingNavigation.from(intent)
    }
    /**
     * Null when the navigation carries no lending; the subtitle then gets formatTitle(null), and
     * the details path shows the error message.
     */
    private val lending: Lending? by lazy {
        arguments.lending()
    }

    private fun displayHistoryItems(info: Lending?) {
        info?.let {
            // The header goes in only when at least one history item exists, and each item is
            // followed by a divider, so two items add header, row, divider, row, divider.
            if (it.items().isNotEmpty()) {
                detailsAdapter.addItem(HeaderItem(R.string.history))
            }

            it.items().forEach { item ->
                detailsAdapter.addItem(
                    VaultDetailItem(item) {
                        // Tapping a row copies its value, unless the value is empty.
                        if (isNotEmpty(item.value)) {
                            this.copyToClipboard(item.value)
                        }
                    }
                )
                detailsAdapter.addItem(DividerItem())
            }
        }
    }

    private fun displayLendingDetails(info: Lending?) {
        // Clearing first drops any earlier card and history rows, so the details card becomes the
        // first item.
        detailsAdapter.removeAllItems()
        if (info != null) {
            findViewById<RecyclerView>(R.id.recyclerDetails).showView()
            findViewById<TextView>(R.id.errorMessage).hideView()
            detailsAdapter.addItem(
                LendingDetailsItem(info)
            )
            // The event is built and tracked before navigating, and LendingActionMapper turns its
            // action() into the action the review screen receives.
            findViewById<Button>(R.id.bDeposit).setOnClick {
                val segmentEvent = DepositEvent(
                    walletAddress = viewModel.walletAddress(),
                    protocolId = info.protocol().key(),
                    tokenAddress = info.tokenAddress(),
                    amount = info.amount()
                )
                segmentAnalytics.track(segmentEvent)
                TransactionReviewNavigation(
                    info,
                    LendingActionMapper.map(segmentEvent.action())
                ).navigate(this@LendingActivity)
            }
            // Same flow as deposit, but with WithdrawEvent and WithdrawNavigation.
            findViewById<Button>(R.id.withdrawButton).setOnClick {
                val segmentEvent = WithdrawEvent(
                    walletAddress = viewModel.walletAddress(),
                    protocolId = info.protocol().key(),
                    tokenAddress = info.tokenAddress(),
                    amount = info.amount()
                )
                segmentAnalytics.track(segmentEvent)
                WithdrawNavigation(
                    info,
                    LendingActionMapper.map(segmentEvent.action())
                ).navigate(this@LendingActivity)
            }
        } else {
            // Without a lending, the list and both action buttons are hidden and the error message
            // is shown instead.
            findViewById<RecyclerView>(R.id.recyclerDetails).hideView()
            findViewById<TextView>(R.id.errorMessage).showView()
            findViewById<Button>(R.id.bDeposit).hideView()
            findViewById<Button>(R.id.withdrawButton).hideView()
        }
    }

    /**
     * Called by ErrorView's reload; it undoes handleError and requests the same lending again.
     */
    override fun onReloadData() {
        findViewById<ConstraintLayout>(R.id.clContent).show()
        findViewById<ErrorView>(R.id.errorView).hide()
        viewModel.load(arguments.lending())
    }

    private fun handleError() {
        findViewById<ConstraintLayout>(R.id.clContent).hide()
        findViewById<ErrorView>(R.id.errorView).show()
    }

    override fun initView() {
        // observe is registered before setUi, whose final step triggers the load.
        setSubtitle(formatTitle(lending?.titleRes()))
        trackEvents()
        observe()
        setUi()
    }

    private fun observe() {
        // A Success appends history rows after the details card, an Error hides the content in
        // favour of ErrorView, and any other result changes nothing.
        viewModel.lendingResult().observe(
            this,
            Observer { result ->
                when (result) {
                    is Resource.Success -> displayHistoryItems(result.data)
                    is Resource.Error -> handleError()
                }
            }
        )
    }

    private fun setUi() {
        displayLendingDetails(lending)
        toggleActionButtons(arguments.lending())
        findViewById<ErrorView>(R.id.errorView).setReloadListener(this)
        // The adapter is attached here, after displayLendingDetails has already filled it.
        findViewById<RecyclerView>(R.id.recyclerDetails)?.apply {
            layoutManager = LinearLayoutManager(context)
            adapter = detailsAdapter
        }

        viewModel.load(arguments.lending())
    }

    private fun toggleActionButtons(lending: Lending?) {
        // A null lending counts as disabled. Disabled buttons stay visible at half opacity, e.g.
        // isDepositEnabled false gives alpha 0.5.
        val isDepositEnabled = lending?.isDepositEnabled() ?: false
        val isWithdrawEnabled = lending?.isWithdrawEnabled() ?: false

        // Update alpha for visual feedback
        val depositAlpha = if (isDepositEnabled) 1f else 0.5f
        val withdrawAlpha = if (isWithdrawEnabled) 1f else 0.5f

        findViewById<Button>(R.id.bDeposit).apply {
            isEnabled = isDepositEnabled
            alpha = depositAlpha
        }
        findViewById<Button>(R.id.withdrawButton).apply {
            isEnabled = isWithdrawEnabled
            alpha = withdrawAlpha
        }
    }

    private fun trackEvents() {
        arguments.lending()?.let {
            // DSR positions track the fixed DsrEvent, while every other protocol tracks a
            // ProtocolViewedEvent with wallet and position data; nothing is tracked when the
            // lending is null.
            val segmentEvent = when (it.protocol()) {
                EarnProtocol.DSR -> DsrEvent
                else -> ProtocolViewedEvent(
                    walletAddress = viewModel.walletAddress(),
                    protocolId = it.protocol().key(),
                    tokenAddress = it.tokenAddress(),
                    amount = it.amount()
                )
            }
            segmentAnalytics.track(segmentEvent)
        }
    }

    override fun layoutId() = R.layout.activity_lending
}
