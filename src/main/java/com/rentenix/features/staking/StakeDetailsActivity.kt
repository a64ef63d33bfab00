/*
 * Shows the details of one staking delegation as a scrolling list of rows and offers the actions
 * that apply to it. setupScreen inflates the layout, reads the delegation and asset balance from
 * the launch intent, sets up the RecyclerView, and then asks the view model for supported chains.
 * Each non-null chain list it publishes drives buildList, whose helpers append rows to the shared
 * items list in a fixed order before the adapter receives it. Action buttons either open the
 * review-transaction screen with a ChainSigningData built from the delegation, or start the
 * redelegation or unstake flows.
 */
package com.rentenix.features.staking

import androidx.recyclerview.widget.LinearLayoutManager
import app.listadapter.ItemAdapter
import app.ui.list.ListItem
import ui.base.BaseActivity
import app.chain2.Chain
import com.rentenix.R
import app.common.listitem.Logo
import app.common.listitem.TextSource
import app.common.listitem.toLogoConfig
import app.ui.binding.ActivityStakeDetailsBinding
import app.swap.ui.RewardsBottomSheet as ClaimRewardsInfoDialog
import app.genericlist.GenericListItemModel
import ui.list.GenericListItem
import ui.list.MarginLineDividerItem
import ui.list.SpaceItem
import ui.list.StakingAction
import ui.list.StakingOptionsItem
import app.navigation2.ReviewTransactionDestination
import app.navigation2.StakeDetailsDestination
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.signing.ChainSigningData
import app.signing.FromTokenData
import app.signing.StakeData
import cc.StakeDetailsViewModel
import cc.toCoinInfo
import app.staking.AssetBalance
import app.staking.StakeCoin
import app.staking.StakeDelegation
import app.staking.navigation.StakeRedelegationNavigation
import app.staking.navigation.StakeUnboundNavigation
import staking2.StakeType
import staking2.chainForStakeType as findChain
import staking2.minimumStakeAmount
import app.wallet.util.createHeaderText
import app.wallet.util.createHintText
import app.wallet.util.createResourceText
import app.wallet.util.createText
import app.wallet.util.parseAndDivideByPowerOfTen
import app.wallet.util.formatDecimalPlain
import app.wallet.util.formatFiat
import app.wallet.util.formatPercent
import app.wallet.util.formatPercentageOrZero
import app.wallet.util.one
import app.wallet.util.zero
import app.wallet.util.isNotNull
import app.wallet.util.orZero
import app.staking.parseDecimalAmount
import app.wallet.util.parseOrZero
import app.wallet.util.showToast
import app.wallet.util.truncated
import java.math.BigDecimal

/**
 * BaseActivity is expected to call setupScreen. delegation and assetBalance are lateinit, so any
 * row builder that reads them must run after setupScreen has assigned them.
 */
class StakeDetailsActivity : BaseActivity() {

    lateinit var binding: ActivityStakeDetailsBinding

    /**
     * Assigned from args in setupScreen. Nearly every row builder and every action payload reads
     * it, so none of them may run before that assignment.
     */
    private lateinit var delegation: StakeDelegation.Delegation

    private lateinit var assetBalance: AssetBalance

    private val viewModel: StakeDetailsViewModel by viewModel()

    /**
     * Parsed from the launching intent on first access only, so the intent must carry the
     * destination extras by the time setupScreen runs.
     */
    private val args: StakeDetailsDestination by lazy {
        StakeDetailsDestination.fromIntent(intent)
    }

    private val adapter = ItemAdapter()

    /**
     * Shared buffer that the add* helpers append to in the order buildList calls them. submitItems
     * hands it to the adapter.
     */
    private val items = arrayListOf<ListItem<*>>()

    override fun getLayoutId(): Int = R.layout.activity_stake_details

    override fun setupScreen() {
        // The binding must exist before the toolbar and RecyclerView below are touched.
        initBinding()

        delegation = args.delegation

        assetBalance = args.assetBalance

        binding.toolbarContainer.setBackClickListener { finish() }

        with(binding.rvStakeDetails) {
            layoutManager = LinearLayoutManager(this@StakeDetailsActivity)
            adapter = this@StakeDetailsActivity.adapter
        }

        // Rows are built only once chains arrive, because the rewards and actions sections need a
        // chain to look up the asset balance.
        observeChains()
    }

    /**
     * The call order here is the on-screen row order, so reorder these calls to move sections.
     * submitItems must stay last so the adapter gets the complete list.
     */
    private fun buildList(chains: List<Chain>) {
        addValidatorInfo()
        addHeader()
        addAccountInfo()
        addRewards(chains)
        addCommission()
        addUnstakePeriod()
        addStaked()
        addTotalRewards()
        addActions(chains)
        submitItems()
    }

    private fun showDetails(chains: List<Chain>) {
        buildList(chains)
    }

    private fun addHeader() {
        items.apply {
            add(SpaceItem())
            add(
                GenericListItem(
                    GenericListItemModel(
                        leftText = createResourceText(R.string.stake, textSize = 6)
                    )
                )
            )
            add(SpaceItem())
            add(MarginLineDividerItem())
        }
    }

    /**
     * The right text puts the validator's unbonding day count into the append_days format string.
     */
    private fun addUnstakePeriod() {
        items.apply {
            add(
                GenericListItem(
                    GenericListItemModel(
                        leftText = createResourceText(R.string.unstake_period, textSize = 2),
                        rightText = createText(
                            getString(R.string.append_days, delegation.validatorDetails.getUnbondingDays().toString()),
                            textSize = 2
                        )
                    )
                )
            )
            add(MarginLineDividerItem())
        }
    }

    private fun addStaked() {

        val stakeDetails = delegation.tokenQuantity

        // Symbol and icon come from getChain, which derives coin info from the stake type on every
        // call.
        val stakePoolCoinSymbol = getChain().symbol

        val amount = stakeDetails.amount

        // Matic amounts are only parsed. Other stake types go through parseAndDivideByPowerOfTen
        // with the token's decimals. The result is used as a number below when it is multiplied by
        // the currency rate.
        val amountString = if (delegation.stakeType.isMatic) amount.parseOrZero()
        else amount.parseAndDivideByPowerOfTen(stakeDetails.decimals)


        items.apply {
            add(SpaceItem())

            add(
                GenericListItem(
                    GenericListItemModel(
                        leftText = createHeaderText(R.string.staked, textStyle = 3)
                    )
                )
            )

            add(MarginLineDividerItem())

            // The bottom line is the fiat value, computed as amountString times the parsed
            // tokenCurrencyRate and then formatted.
            add(
                GenericListItem(
                    GenericListItemModel(
                        leftLogo = Logo.DrawableResLogo(getChain().coinIconId),
                        leftText = createText(
                            "$amountString $stakePoolCoinSymbol",
                            textSize = 2
                        ),
                        bottomText = TextSource.DefaultText(
                            (
                                amountString * delegation.tokenCurrencyRate
                                    .parseOrZero()
                            ).formatFiat()
                        )
                    )
                )
            )

            add(MarginLineDividerItem())
        }
    }

    private fun addCommission() {

        // The whole commission row, divider included, is skipped when the validator returns no
        // maximum commission rate.
        delegation.validatorDetails.getCommissionMaxRate()?.let { maxRate ->

            items.apply {
                add(
                    GenericListItem(
                        GenericListItemModel(
                            leftText = createResourceText(R.string.validator_commission, textSize = 2),
                            rightText = createText(maxRate.formatPercentageOrZero(), textSize = 2)
                        )
                    )
                )
                add(MarginLineDividerItem())
            }
        }
    }

    private fun addRewards(chains: List<Chain>) {

        val stakePool = delegation.stakeType

        // Harmony changes this row in two ways: it shows a hint about claiming below the amount,
        // and it makes the row tappable.
        val isHarmony = stakePool.isHarmony

        items.apply {
            add(
                GenericListItem(
                    model = GenericListItemModel(
                        leftText = createResourceText(R.string.rewards_unclaimed, textSize = 2),
                        rightText = createText(getRewardsAmount(), textSize = 2),
                        bottomText = if (isHarmony) createHintText(
                            getString(R.string.how_to_claim_harmony_rewards), maxLines = 0
                        ) else null
                    ),

                    onClick = {
                        if (isHarmony) {
                            // For Harmony, a tap looks up the balance for the chain matching the
                            // stake type among the loaded chains, truncates it, and passes it to
                            // the rewards info dialog.
                            val amount = assetBalance.balanceForChain(stakePool.findChain(chains)).truncated()
                            val dialog = ClaimRewardsInfoDialog.newInstance(amount)
                            dialog.show(supportFragmentManager, dialog.tag)
                        }
                    }
                )
            )

            add(MarginLineDividerItem())
        }
    }

    private fun addTotalRewards() {

        // Runs with the reward list, or null, as receiver. Only the first reward entry is ever
        // shown.
        with(delegation.rewardsDetails?.reward) {
            val isMatic = delegation.stakeType.isMatic

            // A null or empty reward list falls through to the run block, which shows "0 <symbol>"
            // with a formatted zero fiat value.
            val (claimableAmount, claimableFiat) = this?.takeIf { it.isNotEmpty() }?.let {
                val cryptoAmount = if (isMatic) {
                    // For Matic, the total is the first reward's amount plus the delegation
                    // balance, and the fiat value is that sum times the rate. For example, a
                    // reward of 2.5 and a balance of 10 show 12.5. Other types use the reward's
                    // own display amount and fiat conversion.
                    it[0].amount.parseOrZero().add(
                        delegation.balance.parseDecimalAmount()
                    )
                } else it[0].toDisplayAmount().parseOrZero()

                val rate = delegation.tokenCurrencyRate

                val fiatAmount = if (isMatic) {
                    (cryptoAmount * rate.parseOrZero()).formatFiat()
                } else it[0].toDisplayFiat(rate).formatFiat()

                var coinName = getChain().symbol

                "$cryptoAmount $coinName" to fiatAmount
            } ?: kotlin.run {

                var coinName = getChain().symbol

                "0 $coinName" to 0.toString().formatFiat()
            }

            items.apply {
                add(SpaceItem())
                add(
                    GenericListItem(
                        GenericListItemModel(
                            leftText = createHeaderText(R.string.total_rewards, textStyle = 3)
                        )
                    )
                )

                add(MarginLineDividerItem())
                add(
                    GenericListItem(
                        GenericListItemModel(
                            leftLogo = Logo.DrawableResLogo(getChain().coinIconId),
                            leftText = createText(claimableAmount, textSize = 2),
                            bottomText = TextSource.DefaultText(claimableFiat)
                        )
                    )
                )

                add(MarginLineDividerItem())
            }
        }
    }

    /**
     * Builds up to three buttons. The options row is added only when at least one of them is
     * non-null.
     */
    private fun addActions(chains: List<Chain>) {
        val stakePool = delegation.stakeType

        val isMatic = stakePool.isMatic

        val isHarmony = stakePool.isHarmony

        // The display string from getRewardsAmount is parsed back into a number so it can be
        // compared with one and zero below. This keeps the buttons consistent with the rewards
        // row.
        val rewardAmount = getRewardsAmount().parseOrZero()

        val availableBalance = assetBalance.balanceForChain(stakePool.findChain(chains)).orZero()

        // The first slot depends on the stake type. Matic shows Withdraw for pending delegations
        // whose canWithdraw is non-null, and otherwise ClaimReward when rewards are at least 1.
        // Non-Harmony types get Redelegate, and Harmony gets nothing. For example, a non-pending
        // Matic delegation with 0.4 rewards has no first button.
        val redelegateAction = when {
            isMatic -> {
                if (args.isPending)
                    // canWithdraw only has to be non-null here. Its value is not inspected.
                    delegation.canWithdraw
                        ?.let {
                            StakingAction.Withdraw {
                                viewModel.transactionInitiatedClickEvent("stake", "withdraw")
                                // A withdrawal always uses the full staked token quantity as its
                                // amount.
                                showActionDialog(
                                    R.string.withdraw,
                                    delegation.tokenQuantity.amount,
                                    StakeType.WITHDRAW,
                                    1014
                                )
                            }
                        }
                else if (rewardAmount >= one)
                    StakingAction.ClaimReward {
                        viewModel.transactionInitiatedClickEvent("stake", "claim-reward")
                        // The Matic claim passes StakeType.REWARDS, whereas the generic claim
                        // below passes no stake type.
                        showActionDialog(
                            R.string.claiming,
                            rewardAmount.truncated(),
                            StakeType.REWARDS,
                            1013
                        )
                    }
                else null
            }

            !isHarmony ->
                StakingAction.Redelegate {
                    // Redelegation is gated on the available wallet balance, not on the staked
                    // amount. The toast receives the minimum, the coin symbol and the action name.
                    validateMinimum(availableBalance,
                        min = {
                            showToast(getString(R.string.minimum_amount_needed, it, stakePool.coinSymbol, getString(R.string.redelegate)))
                        }
                    ) {
                        StakeRedelegationNavigation(delegation, availableBalance).start(this)
                    }
                }

            else -> null
        }

        // Unstake appears whenever the destination allows transactions, except for Matic
        // delegations that are pending.
        val unstakeAction = if (args.canTransact && !(isMatic && args.isPending))
            StakingAction.Unstake {
                StakeUnboundNavigation(delegation, assetBalance).start(this)
            }
        else null

        // The generic claim covers types other than Matic and Harmony with any positive reward.
        // Because it passes a null stake type, StakeData.stakeType is null for this action.
        val claimAction =
            if (!isMatic && !isHarmony && rewardAmount > zero)
                StakingAction.ClaimReward {
                    validateMinimum(availableBalance, min = {
                            showToast(getString(R.string.minimum_amount_needed, it, stakePool.coinSymbol, getString(R.string.claim_rewards)))
                        }
                    ) {
                        viewModel.transactionInitiatedClickEvent("stake", "claim-reward")

                        showActionDialog(R.string.claiming, rewardAmount.truncated(), null, 1015)
                    }
                }
            else null

        if (redelegateAction.isNotNull() || unstakeAction.isNotNull() || claimAction.isNotNull()) {
            items.apply {
                add(StakingOptionsItem(buttonOne = redelegateAction, buttonTwo = unstakeAction, buttonThree = claimAction))
                add(MarginLineDividerItem())
            }
        }
    }

    /**
     * The header resource is resolved to text inside createActionModel. The resulting payload is
     * what the review screen signs and displays.
     */
    private fun showActionDialog(headerText: Int, amount: String, stakeType: StakeType?, fromScreen: Int) {

        val parcelCreator = createActionModel(headerText, amount, stakeType, fromScreen)

        ReviewTransactionDestination(parcelCreator).start(this@StakeDetailsActivity)
    }

    // Only Torrenix enforces a minimum balance before the action may proceed
    private fun validateMinimum(availableBalance: BigDecimal, min: (Int) -> Unit, onEvent: () -> Unit) {
        val stakePool = delegation.stakeType

        val minStakeAmount = minimumStakeAmount(stakePool)

        // The balance is truncated to an Int before the comparison. For example, 9.9 against a
        // minimum of 10 compares 9 with 10 and fails the check.
        val isLessThanMinimum = availableBalance.toInt() < minStakeAmount

        // When the check fails, min receives the minimum amount so the caller can put it into its
        // toast, and onEvent does not run.
        if (stakePool.isTorrenix && isLessThanMinimum) {
            min(minStakeAmount)
        } else onEvent()
    }

    /**
     * The title row shows the full operator address without a single-line limit, with the
     * validator image as its logo.
     */
    private fun addValidatorInfo() {
        val validator = delegation.validatorDetails

        val operatorAddress = validator.operatorAddress

        items.apply {
            add(
                GenericListItem(
                    GenericListItemModel(
                        leftText = TextSource.DefaultText(operatorAddress, singleLine = false),
                        leftLogo = Logo.DefaultLogo(validator.imageUrl.toLogoConfig()),
                        isTitle = true
                    )
                )
            )

            add(MarginLineDividerItem())
        }
    }

    private fun addAccountInfo() {
        // The label comes from the stake type's rewardLabel, so different stake types show
        // different captions next to the same formatted APR.
        val apr = delegation.validatorDetails.apr.formatPercent()

        items.apply {
            add(
                GenericListItem(
                    GenericListItemModel(
                        leftText = createText(delegation.stakeType.rewardLabel, textSize = 2),
                        rightText = createText(apr, textSize = 2)
                    )
                )
            )

            add(MarginLineDividerItem())
        }
    }

    /**
     * Returns the first reward's amount as display text, or "0" when there are no rewards. Matic
     * formats the raw amount plainly, while other types use the reward's display amount. Both
     * addRewards and addActions read this value.
     */
    private fun getRewardsAmount(): String {
        with(delegation.rewardsDetails?.reward) {
            val isMatic = delegation.stakeType.isMatic

            return (this?.takeIf { it.isNotEmpty() }?.let {
                if (isMatic) it[0].amount.formatDecimalPlain()
                else it[0].toDisplayAmount()
            } ?: "0")
        }
    }

    private fun getChain(): StakeCoin = delegation.stakeType.toCoinInfo()

    private fun submitItems() = adapter.set(items)

    /**
     * The source validator is the validator's operator address and the target is
     * delegation.validatorAddress. A null stakeType argument leaves stakeType null in the result.
     */
    private fun createStakeTypeInfo(stakeType: StakeType?) =
        StakeData(
            fromValidatorAddress = delegation.validatorDetails.operatorAddress,
            toValidatorAddress = delegation.validatorAddress,
            nonce = delegation.nonce,
            stakeType = stakeType?.stakeType
        )

    /**
     * The amount is passed as a string without conversion. The symbol and logo come from the coin
     * info derived from the stake type.
     */
    private fun createAmountInfo(amount: String) = FromTokenData(
        tokenSymbol = getChain().symbol,
        tokenQuantity = amount,
        tokenCurrencyRate = delegation.tokenCurrencyRate,
        tokenLogoResId = getChain().coinIconId
    )

    /**
     * Combines the header, the amount data and the stake data into the payload that
     * showActionDialog sends to the review screen, along with the caller's fromScreen code.
     */
    private fun createActionModel(headerText: Int, amount: String, stakeType: StakeType?, fromScreen: Int): ChainSigningData =
        ChainSigningData(
            headerText = getString(headerText),
            fromTokenData = createAmountInfo(amount),
            stakeData = createStakeTypeInfo(stakeType),
            fromScreen = fromScreen
        )

    private fun initBinding() {
        binding = ActivityStakeDetailsBinding.inflate(layoutInflater)
        setContentView(binding.root)
    }

    private fun observeChains() {

        // Loading is requested before the observer is attached. Null emissions are ignored, and
        // every non-null chain list triggers a list build.
        viewModel.loadSupportedChains()

        viewModel.supportedChains.observe(this) {
            it?.let { chains ->

                showDetails(chains)
            }
        }
    }
}
