/*
 * Shows the detail screen for one Maker vault passed in the launching intent. initView installs
 * the toolbar with up navigation and attaches the list adapter. It renders the vault only when the
 * argument type is 1. Rendering logs a viewed event, titles the screen with the vault id, and
 * fills the list with a header followed by one row per mapped lending item. Header button taps go
 * through goToNextActivity, which logs a button-specific event and opens the matching action
 * screen.
 */
package com.rentenix.ui.protocols.maker

import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.fueled.reclaim.ItemsViewAdapter
import com.rentenix.R
import com.rentenix.ViewIds
import com.rentenix.data.model.defi.Vault
import com.rentenix.core.customview.ButtonType
import com.rentenix.core.analytics.SegmentAnalytics
import com.rentenix.core.analytics.VaultClaimEvent
import com.rentenix.core.analytics.VaultDepositEvent
import com.rentenix.core.analytics.VaultRepayEvent
import com.rentenix.core.analytics.VaultViewedEvent
import com.rentenix.core.analytics.VaultWithdrawEvent
import com.rentenix.core.navigation.ClaimNavigation
import com.rentenix.core.navigation.DepositNavigation
import com.rentenix.core.navigation.MakerDetailNavigation
import com.rentenix.core.navigation.NavigationAction
import com.rentenix.core.navigation.RepayNavigation
import com.rentenix.core.navigation.WithdrawNavigation
import com.rentenix.presentation.base.BaseActivity
import com.rentenix.presentation.items.VaultDetailItem
import com.rentenix.presentation.items.VaultHeaderItem
import com.rentenix.ui.common.EmptyView
import com.rentenix.ui.common.ErrorView
import com.rentenix.ui.protocols.lending.LendingActionMapper
import com.rentenix.ui.protocols.lending.LendingItemMapper
import com.rentenix.util.SpannableUtils
import com.rentenix.util.ViewUtils
import org.koin.android.ext.android.inject

class MakerActivity : BaseActivity(), EmptyView.EmptyViewListener, ErrorView.ReloadListener {
    /**
     * One adapter instance serves every render, so displayVaultDetails has to clear it before
     * adding items.
     */
    private var detailsAdapter = ItemsViewAdapter()
    private val segmentAnalytics: SegmentAnalytics by inject()
    /**
     * Parsed from the launching intent on first access and cached from then on. It supplies the
     * protocol, screen type, header and button flags, and the vault itself.
     */
    private val arguments by lazy { MakerDetailNavigation.fromIntent(intent) }

    private fun displayVaultDetails(vault: Vault) {
        segmentAnalytics.track(
            VaultViewedEvent(
                arguments.protocol,
                vault.id.toString(),
                "maker",
                vault.name
            )
        )
        // The vault id is formatted into the string resource, so the toolbar title tracks
        // whichever vault is shown.
        supportActionBar?.title = getString(R.string.vault_title, vault.id)
        // Without this clear, a second call would append a duplicate header and duplicate rows
        // after the old ones.
        detailsAdapter.removeAllItems()

        // Added first, so the header always sits above the lending rows. Its callback passes the
        // tapped ButtonType, together with this vault, on to goToNextActivity.
        detailsAdapter.addItem(VaultHeaderItem(vault, 1, arguments.showHeader, arguments.showButtons) {
            goToNextActivity(it, vault)
        })

        // With no lending items, the list holds only the header.
        if (vault.lendingItems.isNotEmpty()) {
            for (item in LendingItemMapper.map(vault.lendingItems)) {
                detailsAdapter.addItem(
                    VaultDetailItem(item) {
                        // Tapping a row whose link fails the URL check does nothing.
                        if (SpannableUtils.isValidUrl(item.link)) {
                            ViewUtils.openLink(this, item.link)
                        }
                    }
                )
            }
        }
    }

    /**
     * Each of the four handled button types tracks its own event with the vault balance before
     * building a navigation action. Any other type produces null, so nothing is tracked and no
     * screen opens.
     */
    private fun goToNextActivity(buttonType: ButtonType, vault: Vault) {
        val args: NavigationAction? = when (buttonType) {
            is ButtonType.DepositButton -> {
                val event = VaultDepositEvent(
                    arguments.protocol,
                    vault.id.toString(),
                    "maker",
                    vault.name,
                    vault.balance
                )
                segmentAnalytics.track(event)
                // The action passed to the next screen is mapped from the event's own action name,
                // so the logged action and the opened action come from one value.
                DepositNavigation(vault, LendingActionMapper.map(event.actionName()))
            }
            is ButtonType.WithdrawButton -> {
                val event = VaultWithdrawEvent(
                    arguments.protocol,
                    vault.id.toString(),
                    "maker",
                    vault.name,
                    vault.balance
                )
                segmentAnalytics.track(event)
                WithdrawNavigation(vault, LendingActionMapper.map(event.actionName()))
            }
            is ButtonType.ClaimButton -> {
                val event = VaultClaimEvent(
                    arguments.protocol,
                    vault.id.toString(),
                    "maker",
                    vault.name,
                    vault.balance
                )
                segmentAnalytics.track(event)
                ClaimNavigation(vault, LendingActionMapper.map(event.actionName()))
            }
            is ButtonType.RepayButton -> {
                val event = VaultRepayEvent(
                    arguments.protocol,
                    vault.id.toString(),
                    "maker",
                    vault.name,
                    vault.balance
                )
                segmentAnalytics.track(event)
                RepayNavigation(vault, LendingActionMapper.map(event.actionName()))
            }
            else -> null
        }
        // Only runs when one of the handled button types produced an action.
        args?.navigate(this)
    }

    override fun onReloadData() {}

    override fun layoutId(): Int {
        return R.layout.activity_maker
    }

    override fun initView() {
        setSupportActionBar(findViewById<Toolbar>(ViewIds.toolbar))

        supportActionBar?.let {
            it.setDisplayHomeAsUpEnabled(true)
            it.setDisplayShowHomeEnabled(true)
        }

        // If the view is not found, the adapter stays unattached, but rendering still fills it.
        findViewById<RecyclerView>(ViewIds.recyclerDetails)?.apply {
            layoutManager = LinearLayoutManager(context)
            adapter = detailsAdapter
        }

        // Only type 1 renders; any other type leaves the list empty and keeps the default title.
        when (arguments.type) {
            // vault detail screen
            1 -> {
                // This cast throws if the navigation arguments do not carry a Vault.
                displayVaultDetails(arguments.getVault() as Vault)
            }
        }
    }
}
