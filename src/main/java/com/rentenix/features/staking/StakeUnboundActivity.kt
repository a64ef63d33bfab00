/*
 * Shows a screen for unstaking a delegation from a validator. setupScreen inflates the layout,
 * sets the toolbar, notifies the view model and fills the notes list, then starts observing. When
 * the supported chains arrive, the amount input, balance line and validator card are filled in and
 * the unstake button is wired to a confirmation dialog. Confirming sends the amount to one of two
 * view model checks, picked by whether the stake type is Matic. The amountError result then either
 * shows a toast or, on code 0, opens the review screen with a request built from the shared amount
 * field.
 */
package com.rentenix.features.staking

import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.LinearLayoutManager
import ui.base.BaseActivity
import com.rentenix.R
import cc.ReviewBulletItem
import cc.scaleToPlainString
import cc.toCoinInfo
import app.cosmos.CosmosCoin
import app.ui.binding.ActivityStakeUnboundBinding
import app.genericlist.GenericListItemData
import app.listadapter.ItemAdapter
import app.ui.list.ListItem
import java.math.BigDecimal
import app.common.listitem.ItemTextConfig
import app.common.listitem.Logo
import app.common.listitem.SpannableText
import app.common.listitem.TextSource
import app.common.listitem.toLogoConfig
import app.staking.navigation.StakeUnboundNavigation
import app.navigation2.ReviewTransactionDestination
import org.koin.androidx.viewmodel.ext.android.viewModel
import staking.presentation.StakeUnboundViewModel
import ui.list.SectionItem
import app.signing.ChainSigningData
import app.signing.FromTokenData
import app.signing.StakeData
import staking2.StakeType
import staking2.chainForStakeType as findChainFor
import staking2.minimumStakeAmount
import app.common.ui.toast
import app.wallet.util.zero
import app.wallet.util.createResourceHint
import app.wallet.util.createTextWithStyle
import app.wallet.util.createSymbolText
import app.wallet.util.formatDisplayAmount
import app.wallet.util.formatCurrencyWithMinimum
import app.wallet.util.formatPercent
import app.wallet.util.formatMinSixDigits
import app.wallet.util.getErrorMessageRes
import app.wallet.util.getStringRes
import app.wallet.util.loadDrawable
import app.wallet.util.maxOf
import app.wallet.util.orZero
import app.wallet.util.parseOrZero
import app.wallet.util.setOnClick
class StakeUnboundActivity : BaseActivity() {

    /**
     * Read lazily from the launching intent. tokenSymbol, decimals, stakingInfo and delegation all
     * come from it, so none of them can be read before the intent is available.
     */
    private val args by lazy { StakeUnboundNavigation.fromIntent(intent) }
    private val tokenSymbol by lazy { args.delegation.balance.denom }
    private val decimals by lazy { args.delegation.balance.decimals }
    private val viewModel: StakeUnboundViewModel by viewModel()

    /**
     * Despite its name, this adapter only holds the notes header and bullet rows that
     * populateNotes sets.
     */
    private val unstakeState by lazy { ItemAdapter() }
    private val stakingInfo by lazy { args.delegation }
    private val delegation by lazy { args.delegation.validatorDetails }
    /**
     * Starts at zero and is only changed by the text listener or the Max button. A dialog
     * confirmed without input validates zero.
     */
    private var amount: BigDecimal = zero
    /**
     * Set in inflateBinding; reading it before setupScreen has run throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: ActivityStakeUnboundBinding

    override fun getLayoutId() = R.layout.activity_stake_unbound

    private fun createNotesHeader(): SectionItem {
        return SectionItem(getString(R.string.notes), showDivider = false)
    }

    // The review screen id tells which unstake flow (Matic or other chains) started it
    private fun navigateToResult() {
        if (supportsStakeType()) {
            showUnstakeSheet(1017)
        } else {
            showUnstakeSheet(1018)
        }
    }

    /**
     * Reads the amount at the moment it is called, so the review screen gets whatever value passed
     * validation just before navigateToResult.
     */
    private fun buildUnstakeRequest(fromScreen: Int) = ChainSigningData(
        headerText = getString(R.string.unstake),
        subHeaderText = getString(R.string.from_validator),
        subHeaderData = buildInputModel(),
        fromTokenData = buildAmountInfo(),
        stakeData = buildTransactionRequest(fromScreen),
        fromScreen = fromScreen
    )

    /**
     * tokenQuantity carries the amount as typed, while buildTransactionRequest passes it through
     * scaleToPlainString with the balance decimals.
     */
    private fun buildAmountInfo(): FromTokenData {
        val coinInfo = getChainInfo()
        return FromTokenData(
            tokenSymbol = coinInfo.symbol,
            tokenQuantity = amount.toString(),
            tokenCurrencyRate = stakingInfo.tokenCurrencyRate,
            tokenLogoResId = coinInfo.coinIconId
        )
    }

    /**
     * Uses only the first reward entry. Matic rewards go through formatDisplayAmount, other chains
     * through toDisplayAmount. It falls back to "0.0" when rewardsDetails or its reward list is
     * null or when the list is empty.
     */
    private fun getGainsAmount(): String {
        val rewardsDetails = stakingInfo.rewardsDetails
        return if (supportsStakeType()) rewardsDetails?.reward?.getOrNull(0)
            ?.let { reward -> reward.amount.formatDisplayAmount() } ?: "0.0"
        else rewardsDetails?.reward?.getOrNull(0)
            ?.toDisplayAmount() ?: "0.0"
    }

    /**
     * Builds a label segment and a value segment with different colours, the same pattern as the
     * "@" and APR pair in the summary text.
     */
    private fun buildGainsItems() = listOf(
        SpannableText(
            text = getString(R.string.gains),
            strColor = "222",
            shouldAddMargin = true
        ), SpannableText(
            text = getGainsAmount(),
            strColor = "111",
            shouldAddMargin = true
        )
    )

    private fun getChainInfo() = stakingInfo.stakeType.toCoinInfo()

    private fun buildTransactionRequest(fromScreen: Int): StakeData {
        // Only the Matic flow (1017) sends the UNSTAKE stake type; the other flow (1018) sends
        // null.
        val type = if (fromScreen == 1017) StakeType.UNSTAKE.stakeType else null

        return StakeData(
            toValidatorName = delegation.description.moniker,
            fromValidatorAddress = stakingInfo.validatorAddress,
            cosmoCoin = CosmosCoin(amount.toString().scaleToPlainString(decimals), tokenSymbol),
            stakeType = type
        )
    }

    /**
     * Matic balances use the raw amount string, while other chains first convert with
     * toDecimalString. Both are then formatted by formatMinSixDigits.
     */
    private fun getTotalAmountText() =
        (if (supportsStakeType()) stakingInfo.balance.amount
        else stakingInfo.balance.toDecimalString())
            .formatMinSixDigits()


    private fun buildInputModel() = GenericListItemData(
        rowOneTextTitle = ItemTextConfig(spannableTexts = createSymbolText(
            symbolLabelText = delegation.description.moniker
        )),
        rowTwoTextTitle = ItemTextConfig(spannableTexts = delegation.toInfoItems()),
        firstImage = delegation.imageUrl.toLogoConfig()
    )

    private fun supportsStakeType() = stakingInfo.stakeType.isMatic

    /**
     * setItems replaces the list each time. The header goes first, then one bullet per string in
     * the resource array.
     */
    private fun populateNotes() {
        val notesList = mutableListOf<ListItem<*>>()
        val notesArray = resources.getStringArray(R.array.genericUnstakeNotes)

        notesList.add(createNotesHeader())
        notesArray.forEach { notes ->
            notesList.add(ReviewBulletItem(String.format(notes, delegation.getUnbondingDays())))
        }

        unstakeState.setItems(notesList)
    }

    private fun observeViewModel() {
        // The load is requested before the observer is attached. LiveData still hands the latest
        // value to an observer when it becomes active, so a quick response is not lost.
        viewModel.loadSupportedStakeChains()

        // This block runs again on every non-null emission, and each run replaces the listeners
        // and view contents set by the previous one.
        viewModel.supportedChains.observe(this) { response ->
            response?.let { chains ->
                val network = stakingInfo.stakeType
                val selectedChain = network.findChainFor(chains)
                // Shows a zero fee when no chain in the response matches this stake type.
                val maxFee = selectedChain?.feeRate.orZero()
                val coinInfo = network.toCoinInfo()
                val coinSymbol = coinInfo.symbol
                val isMatic = network.isMatic
                val fiatRate = stakingInfo.tokenCurrencyRate
                val balance = stakingInfo.balance

                // Matic parses the raw amount, while other chains parse the decimal string and
                // pass it through maxOf(zero). Text that cannot be parsed becomes zero in both
                // cases.
                val decimalAmountBalance = if (isMatic) {
                    balance.amount.parseOrZero()
                } else {
                    balance.toDecimalString().parseOrZero().maxOf(zero)
                }

                val fiatValue = if (isMatic) {
                    balance.toFiatValueRounded(fiatRate)
                } else {
                    balance.toFiatValue(fiatRate)
                }.formatCurrencyWithMinimum()

                with(binding.transactionView) {
                    // Runs on each text change. The button label is rebuilt from the parsed
                    // amount, so invalid input shows zero.
                    setTextChangeListener { input ->
                        amount = input.parseOrZero()
                        binding.bUnbound.text = getString(R.string.unstake_value, amount, coinSymbol)
                    }
                    // Recomputes the same value as decimalAmountBalance, then writes it into the
                    // field as well as into amount.
                    setMaxClickListener {
                        amount = if (isMatic) {
                            balance.amount.parseOrZero()
                        } else {
                            balance.toDecimalString().parseOrZero().maxOf(zero)
                        }
                        setText(amount.toString())
                    }
                    setPrimaryTitle(context.createResourceHint(R.string.unstake_qty))
                    setSymbolText(TextSource.DefaultText(coinSymbol))
                    // If the drawable cannot be used, the logo falls back to the first character
                    // of the symbol.
                    setSymbolLogo(Logo.DrawableOrInitialLogo(
                        this@StakeUnboundActivity.loadDrawable(coinInfo.coinIconId),
                        coinSymbol.take(1)
                    ))
                    setSecondaryTitle(TextSource.DefaultText(getString(R.string.bal_colon_append, decimalAmountBalance.toString())))
                    setSecondaryHint(TextSource.DefaultText("${getStringRes(R.string.label_max_fee)} $maxFee $coinSymbol"))
                }

                binding.txtValidator.text = delegation.description.moniker

                with(binding.genericListItemView) {
                    setPrimaryImage(Logo.DefaultLogo(delegation.imageUrl.toLogoConfig()))
                    setTitleText(createTextWithStyle(text = coinSymbol, maxLines = 2))
                    setExtraText(TextSource.SecondaryColorSpan(context.getString(R.string.staked), getTotalAmountText(), true))
                    setNoteText(TextSource.CustomText(textStyle = 0, texts = buildGainsItems()))
                    setSubtitleText(context.createTextWithStyle(text = fiatValue, maxLines = 2))
                    setSummaryText(TextSource.CustomText(textStyle = 0, texts = listOf(
                        SpannableText(
                            "@",
                            strColor = "222",
                            shouldAddMargin = true
                        ),
                        SpannableText(
                            delegation.apr.formatPercent(),
                            strColor = "111",
                            shouldAddMargin = false
                        )
                    )))
                }

                // The click handler is only attached once chains have loaded, so until then this
                // code gives the button nothing to do.
                binding.bUnbound.setOnClick { showConfirmDialog() }
            }
        }

        viewModel.amountError.observe(this) { error ->
            error?.let {
                // The minimum amount and the stake type name are only used by the 1171 message.
                val name = minimumStakeAmount(stakingInfo.stakeType)
                val label = getErrorMessageRes(it)
                // 0 means the amount passed validation; 1171 needs extra message arguments
                when (it) {
                    0 -> navigateToResult()
                    1171 -> toast(getString(label, name, stakingInfo.stakeType.name))
                    else -> toast(getString(label))
                }
            }
        }
    }

    /**
     * The result is not returned here. It arrives later through amountError, and code 0 there
     * leads to the review screen. Non-Matic checks also receive the asset balance from the
     * navigation args.
     */
    private fun submitUnstake() {
        if (supportsStakeType()) {
            viewModel.validateAmount(this@StakeUnboundActivity.stakingInfo, amount)
        } else {
            viewModel.validateAmountForNonMaticUnStake(
                this@StakeUnboundActivity.stakingInfo, amount, args.assetBalance
            )
        }
    }

    private fun setupRecyclerView() {
        binding.rvBulletPoints.run {
            layoutManager = LinearLayoutManager(this@StakeUnboundActivity)
            adapter = unstakeState
        }

        populateNotes()
    }

    private fun setupToolbar() {
        setSupportActionBar(binding.toolbarContainer.toolbar)
        supportActionBar?.apply {
            title = getString(R.string.unstake_append, getChainInfo().symbol)
            setDisplayHomeAsUpEnabled(true)
            setDisplayShowHomeEnabled(true)
        }
    }

    private fun initScreen() {
        loadData()
        setupRecyclerView()
    }

    /**
     * The message is filled with the validator's unbonding days, so the user sees the wait before
     * confirming.
     */
    private fun showConfirmDialog() {
        val messageStr = String.format(
            getString(R.string.unstake_dialog_description), delegation.getUnbondingDays()
        )
        val dialog = AlertDialog.Builder(this, R.style.AlertDialogStyle)
            .setTitle(getString(R.string.unstake_dialog_title))
            .setMessage(messageStr)
            .setPositiveButton(R.string.unstake_dialog_positive_btn) { dialog, _ ->
                dialog.dismiss()
                // Called after the dialog is dismissed. It reads amount, which is still zero if
                // nothing was typed or picked with Max.
                submitUnstake()
            }
            .setNegativeButton(getString(R.string.unstake_dialog_negative_btn)) { dialog, _ -> dialog.dismiss() }
            .create()
        dialog.show()
        // getButton only returns the buttons once the dialog has been shown, so this step must
        // come after show().
        dialog.apply {
            getButton(AlertDialog.BUTTON_POSITIVE).isAllCaps = false
            getButton(AlertDialog.BUTTON_NEGATIVE).isAllCaps = false
        }
    }

    /**
     * The fromScreen id is used twice: it selects the review flow and it also decides the stake
     * type inside the request.
     */
    private fun showUnstakeSheet(fromScreen: Int) {
        ReviewTransactionDestination(buildUnstakeRequest(fromScreen)).start(this)
    }

    private fun loadData() {
        // Only notifies the view model. The chain data itself is requested later, in
        // observeViewModel.
        viewModel.transactionInitiatedClickEvent()
    }

    private fun inflateBinding() {
        binding = ActivityStakeUnboundBinding.inflate(layoutInflater)
        setContentView(binding.root)
    }

    /**
     * The order matters because setupToolbar, setupRecyclerView and the observers all use binding,
     * which inflateBinding sets first.
     */
    override fun setupScreen() {
        inflateBinding()
        setupToolbar()
        initScreen()
        observeViewModel()
    }
}
