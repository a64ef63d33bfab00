/*
 * Shows one Maker vault: a summary item with action buttons, then a timeline of the vault's
 * breakdown actions, then a trailing space item. Setup reads navigation arguments, and the vault
 * is bound only when makerType is 1. Any other value leaves the list empty. Binding sends a view
 * event through the injected EventTracker. Button taps return through a callback to
 * dispatchAction, which builds an analytics event per action and starts the matching screen with
 * that event's properties converted by toSegmentProperties.
 */
package com.rentenix.features.protocols.maker.presentation

import analytics.toProtocolActions
import analytics.toEventParameters as toSegmentProperties
import androidx.recyclerview.widget.LinearLayoutManager
import ui.base.BaseActivity
import com.rentenix.R
import app.ui.binding.MakerActivityBinding
import app.events.EventTracker
import app.events.MakerPaybackClickEvent
import app.events.MakerWithdrawClickEvent
import app.events.MakerDepositClickEvent as TapDepositEvent
import app.events.MakerGenerateClickEvent as TapGenerateEvent
import app.events.ViewVaultEvent
import ui.list.SpaceItem
import ui.list.TimelineItem
import app.common.listitem.TextSource
import app.maker2.MakerItemAdapter
import app.navigation2.MakerDepositDestination
import app.navigation2.MakerDestination
import app.navigation2.MakerGenerateDestination
import app.navigation2.MakerPaybackDestination
import app.navigation2.MakerWithdraw
import org.koin.android.ext.android.inject
import app.elrodor.Vault
import app.listadapter.ItemAdapter
import app.ui.state.ButtonType
import app.wallet.util.isLastIndex
import app.wallet.util.isNotEmpty
import app.wallet.util.openEtherscanTx
class MakerActivity : BaseActivity() {
    lateinit var binding: MakerActivityBinding

    /**
     * Sent as protocolParent in every event this screen builds.
     */
    private val sourceName = "maker"

    private var adapter = ItemAdapter()

    private val args by lazy { MakerDestination.fromIntent(intent) }

    /**
     * Holds an EventTracker resolved through Koin injection; used for the view event and for the
     * Generate and Payback events.
     */
    private val viewModel by inject<EventTracker>()

    override fun getLayoutId(): Int {
        return R.layout.activity_maker
    }

    override fun setupScreen() {
        inflateBinding()

        binding.toolbarContainer.setBackClickListener { finish() }

        with(binding.contentDetailsInclude) {
            recyclerView.layoutManager = LinearLayoutManager(recyclerView.context)
            recyclerView.adapter = adapter
        }

        when (args.makerType) {
            1 -> {
                bindVault(vault = args.vault as Vault)
            }
            else -> {
                // no op
            }
        }
    }

    private fun inflateBinding() {
        binding = MakerActivityBinding.inflate(layoutInflater)
        setContentView(binding.root)
    }

    private fun bindVault(vault: Vault) {
        // Tracked on every bindVault call, before the list is built, with the vault id turned into
        // a string.
        viewModel.trackWithProperties(
            ViewVaultEvent(
                address = args.address,
                vaultNum = vault.id.toString(),
                protocolParent = sourceName,
                protocolChild = vault.vaultSource
            )
        )

        // Clearing first makes a rebind replace the list rather than append to it.
        adapter.clear()

        // The summary item gets the vault, the button-enabled flag and a callback that routes taps
        // to dispatchAction with this same vault.
        adapter.add(
            MakerItemAdapter(
                vault,
                1,
                args.currencySymbol,
                args.isActionButtonsEnabled,
                { dispatchAction(it, vault) }
            )
        )

        if (vault.breakdownActs.isNotEmpty()) {
            val actions = vault.breakdownActs.toProtocolActions()
            // Each converted action becomes one TimelineItem in order. With three actions, index 0
            // is the only first element and index 2 the only last. A single action is both first
            // and last.
            actions.forEachIndexed { index, protocolAction ->
                val isLastElement = actions.isLastIndex(index)
                val isFirstElement = index == 0

                val actAtText = TextSource.CustomText(
                    textSize = 0,
                    spannableTexts = protocolAction.toActAtItems()
                )
                val descriptionText = TextSource.CustomText(
                    spannableTexts = protocolAction.toDescriptionItems(),
                    textSize = 2
                )

                adapter.add(
                    TimelineItem(
                        isFirstElement,
                        isLastElement,
                        actAtText,
                        descriptionText,
                        {
                            // Rows open the transaction through openEtherscanTx only when txHash
                            // is non-empty; tapping a row without a hash does nothing.
                            if (protocolAction.txHash.isNotEmpty()) {
                                openEtherscanTx(protocolAction.txHash)
                            }
                        }
                    )
                )
            }
        }

        // Always added last, with or without timeline rows, so it is the final item in the list.
        adapter.add(SpaceItem())
    }

    /**
     * Each handled action builds an event from the same fields: address, vault id as text, source
     * name, vaultSource and ilk. Generate and Payback pass that event to trackWithProperties
     * before navigating. Deposit and Withdraw only forward its properties to the next screen.
     * Other button types do nothing.
     */
    private fun dispatchAction(buttonType: ButtonType, vault: Vault) {
        when (buttonType) {
            is ButtonType.Deposit -> {
                val analyticsEvent = TapDepositEvent(
                    address = args.address,
                    vaultNum = vault.id.toString(),
                    protocolParent = sourceName,
                    protocolChild = vault.vaultSource,
                    token = vault.ilk
                )

                // The converted event properties travel with the vault into the deposit screen.
                MakerDepositDestination(vault, analyticsEvent.properties.toSegmentProperties()).start(this)
            }
            is ButtonType.Withdraw -> {
                val analyticsEvent = MakerWithdrawClickEvent(
                    address = args.address,
                    vaultNum = vault.id.toString(),
                    protocolParent = sourceName,
                    protocolChild = vault.vaultSource,
                    token = vault.ilk
                )

                MakerWithdraw(vault, analyticsEvent.properties.toSegmentProperties()).start(this)
            }
            is ButtonType.Generate -> {
                val analyticsEvent = TapGenerateEvent(
                    address = args.address,
                    vaultNum = vault.id.toString(),
                    protocolParent = sourceName,
                    protocolChild = vault.vaultSource,
                    token = vault.ilk
                )

                viewModel.trackWithProperties(analyticsEvent)

                // Tracking happens first, so the event is recorded before the generate screen
                // starts.
                MakerGenerateDestination(vault, analyticsEvent.properties.toSegmentProperties()).start(this)
            }
            is ButtonType.Payback -> {
                val analyticsEvent = MakerPaybackClickEvent(
                    address = args.address,
                    vaultNum = vault.id.toString(),
                    protocolParent = sourceName,
                    protocolChild = vault.vaultSource,
                    token = vault.ilk
                )

                viewModel.trackWithProperties(analyticsEvent)

                MakerPaybackDestination(vault, analyticsEvent.properties.toSegmentProperties()).start(this)
            }
            else -> {
                // no action to perform
            }
        }
    }
}
