/*
 * Shows a screen for moving an existing stake delegation from its current validator to another,
 * then opens a review-transaction screen with a signing request. setupScreen inflates the binding,
 * sets the toolbar, shows a spinner and asks the view model to load chains and redelegation data.
 * The chains observer fills the quantity row and the "from" validator row. The delegationResult
 * observer picks the first target validator and fills the "to" row. The user can swap the target
 * through a picker screen, whose result comes back in handleIntentExtras. The shared validators
 * list of chains is what updateButtonState and bindSelectedValidator use to find the decimals and
 * fee rate for the stake type.
 */
package com.rentenix.features.staking

import android.content.Intent
import app.common.listitem.Logo
import ui.base.BaseActivity
import app.chain2.Chain
import com.rentenix.R
import app.ui.binding.StakeRedelegationBinding as ActivityStakeRedelegationBinding
import app.wallet.util.setDisabledAlpha
import app.wallet.util.applyEnabledState
import app.wallet.util.formatCurrencyWithMinimum
import app.wallet.util.formatPercent
import app.wallet.util.formatText
import app.wallet.util.formatMinSixDigits
import app.wallet.util.getErrorMessageRes
import app.wallet.util.getStringRes
import app.wallet.util.hide
import app.wallet.util.labelText
import app.wallet.util.orZero
import app.wallet.util.registerIntentResultCallback
import app.wallet.util.setInvisible
import app.wallet.util.setOnSingleClickListener
import app.wallet.util.show
import app.wallet.util.valueText
import app.genericlist.GenericListItemData
import app.common.listitem.ItemLogoConfig
import app.common.listitem.ItemTextConfig
import app.common.listitem.TextSource
import app.common.listitem.toLogoConfig
import staking2.chainForStakeType
import staking2.toStakeValidator
import app.staking.StakeValidators
import app.staking.navigation.StakeRedelegateValidatorNavigation
import app.staking.navigation.StakeRedelegationNavigation
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.navigation2.ReviewTransactionDestination
import app.signing.ChainSigningData
import app.signing.FromTokenData
import app.signing.StakeData
import app.network.OperationResult
import app.cosmos.CosmosCoin
import app.common.ui.toast
import app.wallet.util.toRoundedPlainString
import app.wallet.util.parseAndDivideByPowerOfTen
import cc.toCoinInfo
import staking.presentation.StakeRedelegationViewModel

class StakeRedelegationActivity : BaseActivity() {
    /**
     * Assigned in initBinding, so any view access before setupScreen runs throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: ActivityStakeRedelegationBinding

    /**
     * Lazy, so the intent is only parsed on first use, once the activity has its intent.
     */
    private val stakeArgs by lazy { StakeRedelegationNavigation.fromIntent(intent) }

    private val viewModel by viewModel<StakeRedelegationViewModel>()

    /**
     * Picker results are routed to handleIntentExtras, which may replace selectedValidator.
     */
    private val redelegateLauncher =
        registerIntentResultCallback { handleIntentExtras(it) }

    /**
     * The redelegation target. It stays null until the first Success result, and while it is null
     * the review request carries no target address or name.
     */
    private var selectedValidator: StakeValidators.Validator? = null

    /**
     * A getter, so each read goes back to the navigation arguments.
     */
    private val availableAmount get() = stakeArgs.assetBalance

    /**
     * Chains loaded by the view model. setValidators replaces the contents in place, and the list
     * is searched by stake type for decimals and fee rate.
     */
    private var validators: ArrayList<Chain> = arrayListOf()

    private val getRedelegationInput
        inline get() = stakeArgs.delegation

    /**
     * Built at click time, so it reflects whichever validator is selected at that moment,
     * including a choice made in the picker.
     */
    private fun buildRedelegateRequest(): ChainSigningData = ChainSigningData(
        headerText = getString(R.string.redelegate),
        subHeaderText = getString(R.string.to_validator),
        subHeaderData = buildAmountFormState(),
        fromTokenData = buildFromAccountItem(),
        stakeData = buildFromValidatorItem(),
        fromScreen = 1019
    )

    /**
     * The binding must be inflated first because every later step touches views. Observers are
     * attached last, after the spinner is showing.
     */
    override fun setupScreen() {
        initBinding()
        setupToolbar()
        setupViews()
        observeViewModel()
    }

    override fun getLayoutId() = R.layout.activity_stake_redelegation

    private fun initBinding() {
        binding = ActivityStakeRedelegationBinding.inflate(layoutInflater)
        setContentView(binding.root)
    }

    private fun setupToolbar() {
        setSupportActionBar(binding.toolbarContainer.toolbar)
        supportActionBar?.apply {
            title = getString(R.string.redelegate)
            setDisplayHomeAsUpEnabled(true)
            setDisplayShowHomeEnabled(true)
        }
    }

    /**
     * The target row stays hidden behind the spinner until a delegation result arrives.
     */
    private fun setupViews() {
        showLoading()
        loadData()
    }

    private fun observeViewModel() {
        // loadChains is requested before loadRedelegationData. Both observers use this activity as
        // lifecycle owner, so they stop with it.
        viewModel.apply { loadChains() }.apply {
            loadRedelegationData(getRedelegationInput)
            chains.observe(this@StakeRedelegationActivity) { chains ->
                if (chains != null) {
                    setValidators(chains)

                    // The rows are only filled once the chain of the delegated coin is known
                    getRedelegationInput.stakeType.chainForStakeType(validators)?.let { redelegation ->
                        val symbol = redelegation.symbol
                        val amount = getRedelegationInput.balance.toDecimalString().formatMinSixDigits()
                        // The fiat value is the delegated balance converted with the token's
                        // currency rate.
                        val balance =
                            getRedelegationInput.balance.toFiatValue(getRedelegationInput.tokenCurrencyRate)
                                .formatCurrencyWithMinimum()
                        // Re-evaluated here because validators was just filled, so the fee rate
                        // for the stake type can now be found.
                        updateButtonState()
                        binding.apply {
                            qtyView.apply {
                                setTitleText(labelText(getStringRes(R.string.helper_text_qty), style = 1))
                                setDetailText(valueText("$amount $symbol", style = 2))
                                setNoteText(valueText(balance, style = 0))
                            }
                            fromColumns.apply {
                                val validator = getRedelegationInput.validatorDetails
                                val commission = validator.commission?.commissionRates?.value.formatPercent()
                                val moniker = validator.description.moniker
                                val votingPower = validator.apr.formatPercent()
                                val logo = validator.imageUrl.toLogoConfig()
                                setPrimaryImage(Logo.DefaultLogo(logo))
                                setTitleText(TextSource.DefaultText(moniker))
                                setSummaryText(valueText(votingPower, style = 2))
                                setDetailText(
                                    TextSource.LabeledText(
                                        getStringRes(R.string.delegated),
                                        validator.tokens.parseAndDivideByPowerOfTen(redelegation.decimals).toRoundedPlainString(),
                                        true
                                    )
                                )
                                setExtraText(
                                    context.labelText(
                                        asTag = true,
                                        tag = getRedelegationInput.stakeType.coinName
                                    )
                                )
                                setNoteText(
                                    TextSource.LabeledText(
                                        getStringRes(R.string.commission_fee),
                                        commission,
                                        true
                                    )
                                )
                            }
                            // The click handler is only attached once the stake type's chain
                            // resolves. Until then, tapping redelegate does nothing.
                            bRedelegate.setOnSingleClickListener { showReview() }
                        }
                    }
                }
            }
            // This result carries the target-validator data that handleUiState turns into the "to"
            // row.
            delegationResult.observe(this@StakeRedelegationActivity) { handleUiState(it) }
        }
    }

    private fun handleUiState(state: OperationResult<*>) {
        when (state) {
            is OperationResult.Success<*> -> {
                // The Success payload is read as a pair: first is the initially chosen validator,
                // second is the full validator set that is passed on to the picker.
                val data = state.data as Pair<StakeValidators.Validator, StakeValidators>
                data.showValidatorChange()
            }

            is OperationResult.Idle -> {
                // Idle is treated as loading, so the target row is hidden again.
                showLoading()
            }

            is OperationResult.ErrorCode -> {
                // Any error code ends the screen after a toast, so the user cannot continue with
                // partial data.
                hideLoading()
                toast(getErrorMessageRes(state.errorCode))
                finish()
            }

            else -> Unit
        }
    }

    /**
     * Each Success overwrites selectedValidator with first, so a later emission replaces any
     * choice made in the picker. It also rewires the change link.
     */
    private fun Pair<StakeValidators.Validator, StakeValidators>.showValidatorChange() {
        hideLoading()
        val validator = first
        selectedValidator = validator
        bindSelectedValidator()
        binding.tvChange.setOnSingleClickListener {
            // The picker receives the current delegation's validator, converted for this stake
            // type, plus the validator set from the result.
            StakeRedelegateValidatorNavigation(
                getRedelegationInput.validatorDetails.toStakeValidator(getRedelegationInput.stakeType),
                second
            ).createIntent(this@StakeRedelegationActivity).also { intent ->
                redelegateLauncher.launch(intent)
            }
        }
    }

    private fun hideLoading() {
        binding.toLayoutGroup.show()
        binding.toProgress.hide()
        // Re-evaluated because showLoading dimmed the button.
        updateButtonState()
    }

    private fun showLoading() {
        binding.apply {
            toLayoutGroup.setInvisible()
            toProgress.show()
            // Only the button's appearance is changed here. The enabled state is set again by
            // updateButtonState when loading ends.
            bRedelegate.setDisabledAlpha()
        }
    }

    private fun bindSelectedValidator() {
        binding.toColumns.apply {
            selectedValidator?.let { validator ->
                val rate = getRedelegationInput.stakeType.chainForStakeType(validators) ?: Chain.unknown
                val commission = validator.commissionPercent.formatPercent()
                val name = validator.name
                // apr is nullable, so the summary text may be null.
                val votingPower = validator.apr?.formatPercent()
                val logo = validator.imageUrl.toLogoConfig()
                setPrimaryImage(Logo.DefaultLogo(logo))
                setTitleText(TextSource.DefaultText(name))
                setSummaryText(valueText(votingPower, style = 2))
                setExtraText(
                    context.labelText(
                        asTag = true,
                        tag = getRedelegationInput.stakeType.coinName
                    )
                )
                setDetailText(
                    TextSource.LabeledText(
                        getStringRes(R.string.delegated),
                        validator.tokens?.let { it.parseAndDivideByPowerOfTen(rate.decimals).toRoundedPlainString() },
                        true
                    )
                )
                setNoteText(
                    TextSource.LabeledText(
                        getStringRes(R.string.commission_fee),
                        commission,
                        true
                    )
                )
            }
        }
    }

    private fun showReview() {
        // The request is built fresh here and handed to the review screen.
        ReviewTransactionDestination(buildRedelegateRequest()).start(this)
    }

    private fun loadData() {
        // Runs once during setup, before the view model observers are attached.
        viewModel.transactionInitiatedClickEvent()
    }

    /**
     * Clearing and refilling keeps the same list instance that the other methods read.
     */
    private fun setValidators(list: List<Chain>) {
        validators.clear()
        validators.addAll(list)
    }

    /**
     * A cancelled or extra-less result keeps the current selectedValidator, so the row and the
     * review request keep the same target.
     */
    private fun handleIntentExtras(intent: Intent?) {
        // The extra key must match the one the picker screen writes. Otherwise the previous
        // selection is kept.
        selectedValidator =
            intent?.getParcelableExtra<StakeValidators.Validator>("extra_redelegate_validator") ?: selectedValidator
        bindSelectedValidator()
    }

    private fun updateButtonState() {
        val symbol =
            getRedelegationInput.stakeType.chainForStakeType(validators)
        val quantity = symbol?.feeRate
        // The button is enabled only when the available amount is strictly greater than the fee
        // rate, and a missing fee counts as zero. For example, an amount of 0.5 with a fee rate of
        // 0.5 disables the button, while a null fee rate enables it for any positive amount.
        binding.bRedelegate.applyEnabledState(availableAmount > quantity.orZero())
    }

    /**
     * Header rows for the review screen. Name, APR and logo are all null when no target has been
     * selected.
     */
    private fun buildAmountFormState(): GenericListItemData = GenericListItemData(
        rowOneTextTitle = ItemTextConfig(
            spannableTexts = formatText(selectedValidator?.name)
        ),
        rowTwoTextTitle = ItemTextConfig(
            spannableTexts = formatText(selectedValidator?.apr?.formatPercent())
        ),
        firstImage = selectedValidator?.imageUrl.toLogoConfig()
    )

    private fun buildFromAccountItem(): FromTokenData {
        // Coin info derived from the stake type supplies the icon and symbol for the source token
        // row.
        val status = getRedelegationInput.stakeType.toCoinInfo()
        return FromTokenData(
            tokenLogoResId = status.coinIconId,
            tokenQuantity = getRedelegationInput.balance.toDecimalString(),
            tokenSymbol = status.symbol,
            tokenCurrencyRate = getRedelegationInput.tokenCurrencyRate
        )
    }

    /**
     * Moves the whole delegated balance, using its amount and denom, from the current validator's
     * address to the selected validator's contract address.
     */
    private fun buildFromValidatorItem(): StakeData =
        StakeData(
            fromValidatorAddress = getRedelegationInput.validatorAddress,
            toValidatorAddress = selectedValidator?.contractAddress,
            cosmoCoin = CosmosCoin(getRedelegationInput.balance.amount, getRedelegationInput.balance.denom),
            toValidatorName = selectedValidator?.name
        )
}
