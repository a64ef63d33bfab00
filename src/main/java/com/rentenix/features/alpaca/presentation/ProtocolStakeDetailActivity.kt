/*
 * Shows the details of one staking position, passed in through the launching intent, as a single
 * scrolling list built once during screen setup. The position's protocol type decides the header
 * title and icon, the rate label, whether a rewards section appears and whether a claim button
 * exists. Stake and unstake taps go to the view model. Its result LiveData then shows a progress
 * bar or an error toast, or opens a deposit or withdraw screen. Claiming bypasses the view model
 * and opens a transaction review screen directly, using data built from the same position.
 */
package com.rentenix.features.alpaca.presentation

import androidx.recyclerview.widget.LinearLayoutManager
import alpaca.model.aprRate
import alpaca.model.stakedAmount
import alpaca.model.imageUrl
import alpaca.model.usdValue
import alpaca.model.rewardsAmount
import alpaca.model.currencyRate
import alpaca.model.protocolType
import app.listadapter.ItemAdapter
import app.ui.list.ListItem
import ui.base.BaseActivity
import com.rentenix.R
import app.ui.binding.ActivityStakeDetailsBinding
import app.genericlist.GenericListItemModel
import ui.list.GenericListItem
import ui.list.MarginLineDividerItem
import ui.list.SpaceItem
import ui.list.StakingAction
import ui.list.StakingOptionsItem
import app.common.listitem.ItemLogoConfig
import app.common.listitem.Logo
import app.common.listitem.TextSource
import app.navigation2.LendingDepositIntent
import app.navigation2.LendingWithdrawIntent
import app.navigation2.ProtocolStakeDetailDestination
import app.navigation2.ReviewTransactionDestination
import app.network.OperationResult
import org.koin.androidx.viewmodel.ext.android.viewModel
import analytics.Lending
import analytics.ProtocolType
import app.signing.ChainSigningData
import app.signing.FromTokenData
import app.signing.RewardsData
import app.wallet.util.capitalizeFirst
import app.wallet.util.createResourceText
import app.wallet.util.createResourceTextFont
import app.wallet.util.createTextWithString
import app.wallet.util.toRoundedPlainString
import app.wallet.util.formatPercent
import app.wallet.util.getErrorMessageRes
import app.wallet.util.hide
import app.wallet.util.show
import app.wallet.util.showToast
import alpaca.presentation.ProtocolStakeViewModel
import java.util.Locale

class ProtocolStakeDetailActivity : BaseActivity() {

    /**
     * Parsed lazily from the intent on first access, so it is first read during setupScreen, by
     * which time the intent is available.
     */
    private val args by lazy { ProtocolStakeDetailDestination.fromIntent(intent) }

    private val viewModel: ProtocolStakeViewModel by viewModel()

    private val adapter = ItemAdapter()
    /**
     * Rows accumulate in the order the add functions run and are never cleared, so running
     * buildItems a second time would append a duplicate copy of every row.
     */
    private val items = ArrayList<ListItem<*>>()

    /**
     * Every row builder, action handler and protocol check reads this one position.
     */
    private val stakeInfo by lazy { args.position }

    override fun getLayoutId(): Int = R.layout.activity_stake_details

    /**
     * Assigned in inflateBinding; reading it before setupScreen runs throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: ActivityStakeDetailsBinding

    override fun setupScreen() {
        // Must run first because every following step reaches views through binding.
        inflateBinding()

        binding.toolbarContainer.setBackClickListener { finish() }

        val rec = binding.rvStakeDetails
        rec.layoutManager = LinearLayoutManager(this)
        rec.adapter = adapter

        // The list is filled before observation starts. Any result can only arrive after a button
        // in that list is tapped.
        populateItems()
        observeViewModel()
    }

    private fun inflateBinding() {
        binding = ActivityStakeDetailsBinding.inflate(layoutInflater)
        setContentView(binding.root)
    }

    private fun populateItems() {
        buildItems()
    }

    private fun buildItems() {
        // The call order here is the on-screen order of the sections.
        addHeader()
        addStakedHeader()
        addAprApy()
        addStakedDetails()
        addRewardsSection()
        addActionButtons()
        submitItems()
    }

    private fun addHeader() {
        // The first value is a string resource for the title and the second is a drawable resource
        // for the logo.
        val props = getStakeTitleAndIcon()
        items += GenericListItem(
            GenericListItemModel(
                showVerticalDottedDivider = true,
                rowOneTextTitle = TextSource.DefaultText(getString(props.first)),
                firstImage = Logo.DefaultLogo(ItemLogoConfig(resource = props.second))
            )
        )
        items += MarginLineDividerItem()
    }

    private fun addActionButtons() {
        val stakeAction = StakingAction.Stake { handleStakeAction(true) }
        val unstakeAction = StakingAction.Unstake { handleStakeAction(false) }
        // Only Alpaca positions get a claim action. For every other protocol, null is passed in
        // its place.
        val claimAction = if (isAlpacaStaking) StakingAction.ClaimReward { showClaimDialog() } else null
        items += StakingOptionsItem(stakeAction, unstakeAction, claimAction)
        items += MarginLineDividerItem()
    }

    private fun addAprApy() {
        val rateValue = stakeInfo.aprRate.formatPercent()
        // OpenDAO positions are labelled APR and all others APY, but both show the same aprRate
        // value.
        val labelRes = if (isOpenDaoStaking) R.string.apr else R.string.apy
        items += GenericListItem(
            GenericListItemModel(
                rowOneTextTitle = createTextWithString(getString(labelRes), textSize = 2),
                rowOneTextSubTitle = createTextWithString(rateValue, textSize = 2)
            )
        )
        items += MarginLineDividerItem()
    }

    private fun addStakedHeader() {
        items += GenericListItem(
            GenericListItemModel(
                rowOneTextTitle = createResourceTextFont(R.string.staked, textSize = 6)
            )
        )
        items += SpaceItem()
        items += MarginLineDividerItem()
    }

    private fun addStakedDetails() {
        // The amount and the ticker are joined with a space in the title below, so amount "10" and
        // symbol "ABC" display as "10 ABC".
        val amount = stakeInfo.stakedAmount.capitalizeFirst()
        val symbol = stakeInfo.tickerSymbol

        // add space item
        items += SpaceItem()

        // add staked header item

        items += GenericListItem(
            GenericListItemModel(
                rowOneTextTitle = createResourceText(R.string.staked, textSize = 3)
            )
        )
        items += MarginLineDividerItem()

        // add values

        items += GenericListItem(
            GenericListItemModel(
                firstImage = Logo.DefaultLogo(
                    ItemLogoConfig(
                        initial = symbol.take(1),
                        imageUrl = stakeInfo.imageUrl
                    )
                ),
                rowOneTextTitle = createTextWithString("$amount $symbol", textSize = 2),
                rowTwoTextTitle = TextSource.DefaultText(stakeInfo.usdValue.toRoundedPlainString()),
                rowThreeTextTitle = createTextWithString(stakeInfo.aprRate.formatPercent(), textSize = 0)
            )
        )
        items += MarginLineDividerItem()
    }

    private fun addRewardsSection() {
        // Rewards are only shown for Alpaca staking
        if (!isAlpacaStaking) {
            // Returning early means non-Alpaca positions get no spacer, header, divider or value
            // rows for rewards.
            return
        }

        // add space item
        items += SpaceItem()

        // add rewards header item

        items += GenericListItem(
            GenericListItemModel(
                rowOneTextTitle = createResourceText(R.string.rewards, textSize = 3)
            )
        )
        items += MarginLineDividerItem()

        // add values
        items += GenericListItem(
            GenericListItemModel(
                firstImage = Logo.DefaultLogo(ItemLogoConfig(resource = R.drawable.ic_alpaca)),
                rowOneTextTitle = createTextWithString(
                    "${stakeInfo.rewardsAmount.toRoundedPlainString()} ${getString(R.string.alpaca).uppercase()}",
                    textSize = 2
                ),
                rowTwoTextTitle = TextSource.DefaultText(stakeInfo.deliminator.toRoundedPlainString())
            )
        )
        items += MarginLineDividerItem()
    }

    private fun submitItems() {
        // Hands the whole accumulated list to the adapter in one call.
        adapter.submit(items)
    }

    /**
     * isStake is true for the Stake button and false for Unstake.
     */
    private fun handleStakeAction(isStake: Boolean) {
        if (isAlpacaStaking) {
            // Alpaca sends both directions through one call, passing the flag along. Other
            // protocols use separate stake and unstake calls.
            viewModel.fetchAlpacaStake(stakeInfo, isStake)
        } else if (isStake) {
            viewModel.fetchStakeOpenDao(stakeInfo)
        } else {
            viewModel.fetchUnstakeOpenDao(stakeInfo)
        }
    }

    private fun observeViewModel() {
        viewModel.stakeLiveData.observe(this) {
            // Null emissions are ignored entirely.
            it ?: return@observe
            when (it) {
                is OperationResult.ErrorCode -> showError(it.errorCode)
                is OperationResult.Idle -> showProgress()
                is OperationResult.Success -> {
                    hideProgress()
                    // The payload is read as a Pair of the Lending object and the stake flag. The
                    // flag picks the destination: true opens the deposit flow and false the
                    // withdraw flow.
                    val data = it.data as Pair<Lending, Boolean>
                    val lending = data.first
                    val isStake = data.second
                    if (isStake) {
                        LendingDepositIntent(lending = lending).start(this)
                    } else {
                        LendingWithdrawIntent(lending = lending).start(this)
                    }
                }
                else -> Unit
            }
        }
    }

    /**
     * Opens the review screen straight away; nothing is requested from the view model for a claim.
     */
    private fun showClaimDialog() {
        ReviewTransactionDestination(
            chainSigningData = buildClaimDialogData()
        ).start(this)
    }

    private fun buildClaimDialogData(): ChainSigningData {
        return ChainSigningData(
            headerText = getString(R.string.claiming),
            fromTokenData = buildAlpacaSummary(),
            rewardsData = buildUnstakeInfo(),
            fromScreen = 1027
        )
    }

    /**
     * Summarises the claim as the reward amount in ALPACA, with the position's currency rate and
     * the Alpaca logo.
     */
    private fun buildAlpacaSummary(): FromTokenData {
        return FromTokenData(
            tokenSymbol = getString(R.string.alpaca).uppercase(),
            tokenQuantity = stakeInfo.rewardsAmount.toRoundedPlainString(),
            tokenCurrencyRate = stakeInfo.currencyRate,
            tokenLogoResId = R.drawable.ic_alpaca
        )
    }

    private fun buildUnstakeInfo(): RewardsData {
        // Only the position's ticker symbol is carried over into the rewards data.
        return RewardsData(interestTokenTickerSymbol = stakeInfo.tickerSymbol)
    }

    /**
     * Compares the position's protocolType string with the enum entry's protocolName; an unmatched
     * string makes both this and isOpenDaoStaking false.
     */
    private val isAlpacaStaking: Boolean
        get() = stakeInfo.protocolType == ProtocolType.ALPACA_STAKING.protocolName

    private val isOpenDaoStaking: Boolean
        get() = stakeInfo.protocolType == ProtocolType.OPENDAO_STAKING.protocolName

    private fun getStakeTitleAndIcon(): Pair<Int, Int> {
        // Anything that is not OpenDAO, including an unrecognised protocol type, falls back to the
        // Alpaca title and icon.
        return if (stakeInfo.protocolType == ProtocolType.OPENDAO_STAKING.protocolName) {
            Pair(R.string.card_title_open_dao, R.drawable.ic_sos)
        } else {
            Pair(R.string.card_title_alpaca, R.drawable.ic_alpaca)
        }
    }

    private fun showProgress() {
        binding.progressBar.show()
    }

    private fun hideProgress() {
        binding.progressBar.hide()
    }

    private fun showError(code: Int) {
        // Hides the spinner before the toast so that a failed request does not leave it showing.
        binding.progressBar.hide()
        showToast(getErrorMessageRes(code))
    }

}
