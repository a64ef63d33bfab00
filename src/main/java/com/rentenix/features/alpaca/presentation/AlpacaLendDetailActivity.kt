/*
 * Shows the details of one Alpaca lending position, taken from the launching intent, as a single
 * RecyclerView list. setupScreen inflates the binding and wires the back button and the list. It
 * then builds the header, lend, APY, action and locked-balance rows from that position and submits
 * them once. The Deposit and Withdraw buttons pass the same position to the view model. Observers
 * on depositState and withdrawState show or hide the progress bar, open the deposit or withdraw
 * screen on success, or show an error toast.
 */
package com.rentenix.features.alpaca.presentation

import androidx.recyclerview.widget.LinearLayoutManager
import ui.base.BaseActivity
import com.rentenix.R
import app.ui.binding.ActivityStakeDetailsBinding
import app.genericlist.GenericListItemModel
import app.common.listitem.ItemLogoConfig
import app.common.listitem.Logo
import app.common.listitem.TextSource
import ui.list.GenericListItem
import ui.list.MarginLineDividerItem
import ui.list.SpaceItem
import ui.list.StakingAction
import ui.list.StakingOptionsItem
import app.navigation2.AlpacaLendDetailIntent
import app.navigation2.LendingDepositIntent
import app.navigation2.LendingWithdrawIntent
import app.network.OperationResult
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.listadapter.ItemAdapter
import app.ui.list.ListItem
import app.wallet.util.createResourceText
import app.wallet.util.createResourceTextFontIcons
import app.wallet.util.createText
import app.wallet.util.createTextWithString
import app.wallet.util.divideByPowerOfTenScaled
import app.wallet.util.formatCurrencyWithMinimum
import app.wallet.util.formatPercent
import app.wallet.util.formatMinSixDigits
import app.wallet.util.getErrorMessageRes
import app.wallet.util.hide
import app.wallet.util.intOrZero
import app.wallet.util.orZero
import app.wallet.util.show
import app.wallet.util.showToast
import alpaca.presentation.AlpacaLendViewModel

class AlpacaLendDetailActivity : BaseActivity() {

    override fun getLayoutId(): Int = R.layout.activity_stake_details
    lateinit var binding: ActivityStakeDetailsBinding
    /**
     * Parsed lazily on first use, so it reads the activity's intent only once the screen is being
     * set up, not at construction.
     */
    private val args by lazy { AlpacaLendDetailIntent.fromIntent(intent) }
    private val viewModel: AlpacaLendViewModel by viewModel()
    /**
     * Every section and both actions read from this one position object, so all rows describe the
     * same lending entry.
     */
    private val state by lazy { args.position }
    private val adapter = ItemAdapter()
    /**
     * Each add method appends to this list, so calling buildItems a second time would duplicate
     * every row.
     */
    private val items = arrayListOf<ListItem<*>>()

    /**
     * inflateBinding must run first, because every later step uses the lateinit binding, and
     * reading it earlier throws.
     */
    override fun setupScreen() {
        inflateBinding()
        binding.toolbarContainer.setBackClickListener { finish() }
        binding.rvStakeDetails.layoutManager = LinearLayoutManager(this)
        binding.rvStakeDetails.adapter = adapter
        populateList()
        observeViewModel()
    }

    private fun populateList() {
        buildItems()
    }

    /**
     * The call order sets the row order on screen: header, lend label, APY, action buttons, then
     * the locked balance. submitItems must come last so the adapter gets the full list.
     */
    private fun buildItems() {
        addHeaderSection()
        addLendSection()
        addApySection()
        addActions()
        addLockedSection()
        submitItems()
    }

    private fun addHeaderSection() {
        items += GenericListItem(
            content = GenericListItemModel(
                hideInfoIcon = true,
                start = Logo.DrawableResLogo(resId = R.drawable.ic_alpaca),
                center = TextSource.DefaultText(
                    text = getString(R.string.card_title_alpaca)
                )
            )
        )
        items += MarginLineDividerItem()
    }

    private fun addLendSection() {
        items += GenericListItem(
            content = GenericListItemModel(
                center = createResourceText(R.string.lend, textSize = 5)
            )
        )
        items += MarginLineDividerItem()
    }

    private fun addLockedSection() {
        // The symbol is used twice: it follows the balance text and supplies the logo initial.
        val symbol = state.depositTokenSymbol
        val tokenCurrencyWithPrice =
            state.tokenCurrencyValue.formatCurrencyWithMinimum()
        // Balance scaled down by the deposit token's decimals, followed by its symbol
        val gCVTokenBalance = formatMinSixDigits(
            state.baseTokenBalance
                .divideByPowerOfTenScaled(state.depositTokenDecimals.intOrZero())
                .orZero()
        ) + " $symbol"
        items += SpaceItem()
        items += GenericListItem(
            content = GenericListItemModel(
                center = createResourceTextFontIcons(R.string.label_locked, textFont = 3)
            )
        )
        items += MarginLineDividerItem()

        // take(1) returns an empty string for an empty symbol instead of throwing.
        val logo = ItemLogoConfig(
            initial = symbol.take(1),
            imageUrl = state.depositTokenLogoUrl
        )
        items += GenericListItem(
            content = GenericListItemModel(
                start = Logo.DefaultLogo(itemLogoConfig = logo),
                center = createTextWithString(text = gCVTokenBalance, textSize = 2),
                topInTheMiddle = createText(text = tokenCurrencyWithPrice, textSize = 0)
            )
        )
        items += MarginLineDividerItem()
    }

    private fun addApySection() {
        // The percent text goes under the APY label in the same row.
        val apy = formatPercent(state.lendingPoolValue)

        items += GenericListItem(
            content = GenericListItemModel(
                center = createTextWithString(getString(R.string.apy), textSize = 2),
                bottomInTheMiddle = createTextWithString(apy, textSize = 2)
            )
        )
        items += MarginLineDividerItem()
    }

    /**
     * Both lambdas pass the current position. The view model reports back only through
     * depositState and withdrawState, which observeViewModel handles.
     */
    private fun addActions() {
        items += StakingOptionsItem(
            buttonOne = StakingAction.Deposit { viewModel.deposit(state) },
            buttonTwo = StakingAction.Withdraw { viewModel.withdraw(state) },
        )
        items += MarginLineDividerItem()
    }

    private fun observeViewModel() {
        with(viewModel) {
            // Null results are skipped. Idle counts as loading and shows the progress bar. Success
            // hides it and opens the deposit screen with the result data. Empty hides it.
            // ErrorCode hides it and shows a toast. Any other result leaves the progress bar
            // unchanged.
            depositState.observe(this@AlpacaLendDetailActivity) { result ->
                result ?: return@observe
                when (result) {
                    is OperationResult.Success -> {
                        hideProgress()
                        LendingDepositIntent(result.data).start(this@AlpacaLendDetailActivity)
                    }

                    is OperationResult.Idle -> showProgress()

                    is OperationResult.Empty -> hideProgress()

                    is OperationResult.ErrorCode -> showError(result.errorCode)
                    else -> Unit
                }
            }
            // Handles withdrawals the same way as deposits, except that success opens the withdraw
            // screen.
            withdrawState.observe(this@AlpacaLendDetailActivity) { result ->
                result ?: return@observe
                when (result) {
                    is OperationResult.Success -> {
                        hideProgress()
                        LendingWithdrawIntent(result.data).start(this@AlpacaLendDetailActivity)
                    }

                    is OperationResult.Idle -> showProgress()

                    is OperationResult.Empty -> hideProgress()

                    is OperationResult.ErrorCode -> showError(result.errorCode)
                    else -> Unit
                }
            }
        }
    }

    /**
     * Hides the progress bar itself, so the error branches in the observers need no separate
     * hideProgress call.
     */
    private fun showError(errorCode: Int) {
        binding.progressBar.hide()
        showToast(getErrorMessageRes(errorCode))
    }

    private fun inflateBinding() {
        binding = ActivityStakeDetailsBinding.inflate(layoutInflater)
        // The inflated binding root becomes the content view, replacing any layout already set.
        setContentView(binding.root)
    }

    private fun showProgress() {
        binding.progressBar.show()
    }

    private fun hideProgress() {
        binding.progressBar.hide()
    }

    private fun submitItems() {
        // Passes the same ArrayList instance the add methods filled. It is submitted only once,
        // from buildItems.
        adapter.submitList(items)
    }
}
