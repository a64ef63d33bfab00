/*
 * Shows the detail screen for one lending position taken from the launch intent, with its figures,
 * deposit and withdraw buttons and a timeline of its past actions. Setup inflates the binding,
 * asks the view model for the default address and the protocol details, and builds the fixed rows
 * from the position at once. Each add...Section call appends to the items list, which goes to the
 * adapter in one submitList. The history arrives later through the protocolDetails observer, which
 * appends a header and timeline rows straight onto the adapter after those rows. The observed
 * default address is kept in pendingValue and read only when withdraw is tapped.
 */
package com.rentenix.features.protocols.lending.presentation

import androidx.recyclerview.widget.LinearLayoutManager
import ui.base.BaseActivity
import com.rentenix.R
import app.ui.binding.LendingBinding
import app.events.DsrViewedEvent
import app.events.EventTracker
import app.events.LendingWithdrawClickEvent
import app.genericlist.GenericListItemModel
import ui.list.GenericListItem
import ui.list.MarginLineDividerItem
import ui.list.SpaceItem
import ui.list.StakingAction
import ui.list.StakingOptionsItem
import ui.list.TimelineItem
import app.common.listitem.ItemLogoConfig
import app.common.listitem.Logo
import app.common.listitem.TextSource
import analytics.Lending
import analytics.ProtocolType
import analytics.toEventParameters
import app.navigation2.LendingDepositIntent
import app.navigation2.LendingIntent
import app.navigation2.LendingWithdrawIntent
import app.network.OperationResult
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.listadapter.ItemAdapter
import app.ui.list.ListItem
import app.ui.state.StatusState
import util.createDescriptionText
import app.wallet.util.createResourceText
import app.wallet.util.createText
import app.wallet.util.formatCurrencyString
import app.wallet.util.formatPercentageString
import app.wallet.util.formatMinSixDigits
import app.wallet.util.getErrorMessageRes
import app.wallet.util.hide
import app.wallet.util.hideView
import app.wallet.util.isLastIndex
import app.wallet.util.isNotEmpty
import app.wallet.util.isNotNull
import app.wallet.util.openEtherscanTx
import app.wallet.util.showView
import lending.viewmodel.LendingViewModel

class LendingActivity : BaseActivity() {

    lateinit var binding: LendingBinding
    private var adapter = ItemAdapter()
    /**
     * Fixed section rows, filled by addAllSections and submitted as one list; history rows never
     * go here but are added to the adapter directly.
     */
    private val items: MutableList<ListItem<*>> = mutableListOf()

    private val viewModel: LendingViewModel by viewModel()
    private val tracker: EventTracker by inject()

    /**
     * Starts empty and takes each non-null default address from the view model; a withdraw tap
     * before the address arrives sends an empty string in its event.
     */
    private var pendingValue: String = ""

    /**
     * Parsed from the intent on first use; its lending may be null, and every section reads it
     * through position.
     */
    private val launchArgs by lazy { LendingIntent.fromIntent(intent) }
    private val position by lazy { launchArgs.lending }

    override fun getLayoutId(): Int = R.layout.activity_lending

    /**
     * The binding comes first because every later step reaches views through it, and the observers
     * are registered before setupRecycler starts the details fetch.
     */
    override fun setupScreen() {
        initBinding()
        binding.toolbar.setBackClickListener {
            finish()
        }
        loadData()
        observeData()
        trackView()
        setupRecycler()
    }

    /**
     * Submits the fixed rows, attaches the shared adapter, then requests protocol details, whose
     * history rows renderGroups appends below those rows.
     */
    private fun setupRecycler() = with(binding.recyclerDetails) {
        renderDetails(position)
        layoutManager = LinearLayoutManager(context)
        adapter = this@LendingActivity.adapter
        viewModel.fetchProtocolDetails(launchArgs.lending)
    }

    private fun trackView() {
        launchArgs.lending?.apply {
            // Only DSR positions send a view event; with no position nothing is tracked.
            if (lendingType == ProtocolType.DSR) tracker.trackWithProperties(DsrViewedEvent)
        }
    }

    private fun observeData() {
        // Only Success and ErrorCode change the screen; any other result is ignored.
        viewModel.protocolDetails.observe(this) { result ->
            when (result) {
                is OperationResult.Success -> {
                    renderGroups(result.data)
                }

                is OperationResult.ErrorCode -> showError(result.errorCode)
                else -> {}
            }
        }
        // A null address is skipped, so pendingValue keeps its last value.
        viewModel.defaultAddress.observe(this) { address -> address?.let { pendingValue = it } }
    }


    private fun loadData() {
        viewModel.fetchDefaultAddress()
    }

    /**
     * Hides the content and shows the error view, whose retry calls fetchProtocolDetails again;
     * that result returns through the same protocolDetails observer.
     */
    private fun showError(error: Int) {
        binding.clContent.hide()
        binding.genericErrorView.apply {
            showView()
            setConfig(
                StatusState.Error(getErrorMessageRes(error)) {
                    viewModel.fetchProtocolDetails(launchArgs.lending)
                }
            )
        }
    }

    private fun initBinding() {
        binding = LendingBinding.inflate(layoutInflater)
        setContentView(binding.root)
    }

    /**
     * The call order is the row order on screen: title, category, APY, actions, locked amount,
     * then savings, which only Compound positions get.
     */
    private fun addAllSections() {
        addTitleSection()
        addTotalSection()
        addApySection()
        addActionSection()
        addLockedSection()
        addSavingsSection()
    }

    /**
     * False when there is no position.
     */
    private fun isCompound() = position?.lendingType == ProtocolType.COMPOUND

    private fun addTitleSection() {
        // The title is null when there is no position.
        val title = position?.let { getString(it.lendingScreenToolbarTitle) }
        items.add(
            GenericListItem(
                itemModel = GenericListItemModel(
                    hideDivider = true,
                    title = TextSource.DefaultText(title),
                    leading = Logo.DrawableResLogo(position?.protocolLogoTitle)
                )
            )
        )
        items.add(MarginLineDividerItem())
    }

    private fun addApySection() {
        items.add(
            GenericListItem(
                itemModel = GenericListItemModel(
                    title = createText(getString(R.string.apy), textSize = 2),
                    subtitle = createText(position?.aprRate.formatPercentageString(), textSize = 2),
                )
            )
        )
        items.add(MarginLineDividerItem())
    }

    private fun addTotalSection() {
        items.add(
            GenericListItem(
                itemModel = GenericListItemModel(
                    title = createText(position?.category.orEmpty(), textSize = 5),
                )
            )
        )
        items.add(MarginLineDividerItem())
    }

    private fun addActionSection() {
        // Without a position there is no action row; lending is the non-null value captured by
        // both click lambdas.
        val lending = position ?: return
        // A null flag counts the same as false, so an action appears only when its flag is exactly
        // true.
        val isNotSupportToDeposit = position?.enableDepositAction != true
        val isNotSupportToWithdraw = position?.enableWithdrawAction != true

        val depositAction = if (isNotSupportToDeposit) null else StakingAction.Deposit {
            LendingDepositIntent(lending).start(this@LendingActivity)
        }

        val withdrawAction = if (isNotSupportToWithdraw) null else StakingAction.Withdraw {
            // Built on each tap, so it carries pendingValue as it is at that moment, along with
            // protocol name, portal and ticker; only its properties, as event parameters, travel
            // with the withdraw intent.
            val event = LendingWithdrawClickEvent(
                pendingValue,
                lending.lendingType.protocolName,
                lending.portal,
                lending.ticker
            )
            LendingWithdrawIntent(
                lending,
                event.properties.toEventParameters(),
            ).start(this@LendingActivity)
        }

        // With both actions off, neither the options row nor its divider is added.
        if (depositAction.isNotNull() || withdrawAction.isNotNull()) {
            items.add(
                StakingOptionsItem(
                    depositAction,
                    withdrawAction,
                )
            )
            items.add(MarginLineDividerItem())
        }
    }

    private fun addSavingsSection() {
        position ?: return
        // Savings rows (header, divider, earnings with their quote) exist only for Compound.
        if (isCompound()) {
            items.add(SpaceItem())
            items.add(
                GenericListItem(
                    itemModel = GenericListItemModel(
                        title = createResourceText(R.string.label_savings_earned, textSize = 3)
                    )
                )
            )
            items.add(MarginLineDividerItem())
            // The logo placeholder is the ticker's last character; a ticker of DAI gives I.
            items.add(
                GenericListItem(
                    itemModel = GenericListItemModel(
                        leading = Logo.DefaultLogo(
                            ItemLogoConfig(
                                resource = position?.depositTokenUrl,
                                placeholder = position?.ticker?.takeLast(
                                    1
                                )
                            )
                        ),
                        title = createText(position?.earnings.orEmpty(), textSize = 2),
                        description = createDescriptionText(position?.earningQuote, style = 0),
                    )
                )
            )
            items.add(MarginLineDividerItem())
        }
    }

    private fun addLockedSection() {
        // The same locked value appears twice: currency-formatted as the description, and in
        // lockedAmount as a token amount followed by the ticker.
        val lockedValue = position?.locked.formatCurrencyString()
        val lockedAmount = "${position?.locked?.formatMinSixDigits()} ${position?.ticker}"
        items.add(SpaceItem())
        items.add(
            GenericListItem(
                itemModel = GenericListItemModel(
                    title = createResourceText(R.string.label_locked, textSize = 3)
                )
            )
        )
        items.add(MarginLineDividerItem())

        //LOCKED AMOUNT in ticker
        items.add(
            GenericListItem(
                itemModel = GenericListItemModel(
                    leading = Logo.DefaultLogo(
                        ItemLogoConfig(
                            resource = position?.depositTokenUrl,
                            placeholder = position?.ticker?.takeLast(1)
                        )
                    ),
                    title = createText(lockedAmount, textSize = 2),
                    description = createDescriptionText(lockedValue, style = 0),
                )
            )
        )
        items.add(MarginLineDividerItem())
    }

    /**
     * Unlike the sections, this writes straight to the adapter, so the header lands after the rows
     * already submitted from items.
     */
    private fun addHistorySection() {
        adapter.add(SpaceItem())
        adapter.add(
            GenericListItem(
                itemModel = GenericListItemModel(
                    title = createResourceText(R.string.history, textSize = 3)
                )
            )
        )
        adapter.add(MarginLineDividerItem())
    }

    private fun submitItems() = adapter.submitList(items)

    /**
     * Runs on each successful details result: swaps the error view for the content, then appends
     * the history.
     */
    private fun renderGroups(data: Lending?) {
        binding.genericErrorView.hideView()
        binding.clContent.showView()
        // Null data or null actions give an empty list, which adds no history header and no
        // timeline rows.
        val lendingHistories = data?.actions.orEmpty()
        if (lendingHistories.isNotEmpty()) {
            addHistorySection()
        }

        lendingHistories.forEachIndexed { index, lendingHistory ->
            val isFirst = (index == 0)
            val isLast = lendingHistories.isLastIndex(index)
            // Index 0 sets dotIsFirst and isLastIndex sets dotIsLast, so the timeline line knows
            // where it starts and ends; tapping a row with an empty txHash does nothing.
            val timelineItem = TimelineItem(
                dotIsFirst = isFirst,
                dotIsLast = isLast,
                actText = TextSource.CustomText(textSize = 0, spannableTexts = lendingHistory.toActAtItems()),
                descriptionText = TextSource.CustomText(textSize = 2, spannableTexts = lendingHistory.toDescriptionItems()),
                onItemClick = {
                    if (lendingHistory.txHash.isNotEmpty()) {
                        openEtherscanTx(lendingHistory.txHash)
                    }
                }
            )
            // Each row is appended in list order after the history header.
            adapter.add(timelineItem)
        }
    }

    /**
     * Clears the adapter first, then shows either the section rows or, with no position, only the
     * plain error message.
     */
    private fun renderDetails(position: Lending?) {
        adapter.clear()

        position?.run {
            binding.recyclerDetails.showView()
            binding.errorMessage.hideView()
            binding.genericErrorView.hideView()
            addAllSections()
            submitItems()
        } ?: run {
            // No position: the list is hidden, errorMessage is shown, and no sections are built.
            binding.recyclerDetails.hideView()
            binding.errorMessage.showView()
        }
    }
}

/** A list row from its model, under the argument name the sections use. */
private fun GenericListItem(itemModel: GenericListItemModel) = GenericListItem(model = itemModel)

/** A row's model: a title with its value beside it and a description under it, after a logo. */
private fun GenericListItemModel(
    hideDivider: Boolean = false, title: TextSource? = null, leading: Logo? = null, subtitle: TextSource? = null,
    description: TextSource? = null,
) = GenericListItemModel(rowOneTextTitle = title, rowOneTextSubTitle = subtitle, rowTwoTextTitle = description, firstImage = leading)
