/*
 * Loads the user's staking delegations through the view model, lists their pending rewards grouped
 * by validator, and opens a review-transaction screen to claim them. A Success state carries a fee
 * and a ClaimReward, which showRewards turns into list rows and a claim-all handler. Row taps and
 * the claim-all button both go through validateAndClaim, which compares the balance passed in the
 * intent with the fee. When the check passes, validateAndClaim stores the chosen delegation in
 * selectedDelegation, and buildAccountInfo and buildSummary read it while building the signing
 * request.
 */
package com.rentenix.features.staking

import app.chain2.UserAddress
import app.listadapter.ItemAdapter
import androidx.recyclerview.widget.LinearLayoutManager
import ui.base.BaseActivity
import app.chain.ChainRegistry
import com.rentenix.R
import app.ui.binding.StakeClaimRewardsBinding
import app.navigation2.ReviewTransactionDestination
import app.wallet.util.applyEnabledState
import app.wallet.util.createResourceText
import app.wallet.util.createText
import app.wallet.util.setDisabledAlpha
import app.wallet.util.enableView
import app.wallet.util.getErrorMessageRes
import app.wallet.util.hide
import app.wallet.util.hideView
import app.wallet.util.isPositive
import app.wallet.util.setVisibleOrGone
import app.wallet.util.show
import app.wallet.util.showToast
import app.wallet.util.showView
import app.wallet.util.toRoundedPlainString
import ui.list.GenericListItem
import ui.list.LineDividerItem
import app.ui.list.ListItem
import ui.list.MarginLineDividerItem
import ui.list.SectionItem
import app.genericlist.GenericListItemModel
import app.staking.navigation.StakeClaimRewardsNavigation
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.network.OperationResult
import staking.list.CosmosRewardClaimItem
import staking.presentation.ClaimReward
import staking.presentation.StakeClaimRewardsViewModel
import app.signing.ChainSigningData
import app.signing.FromTokenData
import app.signing.StakeData
import app.staking.StakeDelegation
import app.ui.state.StatusState
import java.math.BigDecimal

class StakeClaimRewardsActivity : BaseActivity() {

    lateinit var binding: StakeClaimRewardsBinding
    private val viewModel: StakeClaimRewardsViewModel by viewModel()
    private val adapter by lazy { ItemAdapter() }

    /**
     * When true, the claim-all button is shown, row navigation is disabled, and validateAndClaim
     * sends the total of all delegations instead of the tapped row's reward.
     */
    private val intentFlag by lazy {
        StakeClaimRewardsNavigation.fromIntent(intent).showOnlyAllClaimRewards
    }

    /**
     * Stays null until validateAndClaim accepts a claim; while it is null, the request builders
     * send a null delegator address, validator address and nonce, and an empty validator name.
     */
    private var selectedDelegation: StakeDelegation.Delegation? = null

    /**
     * Balance that must cover the claim fee before a claim may start.
     */
    private val intentAmount by lazy {
        StakeClaimRewardsNavigation.fromIntent(intent).balance
    }

    private val addressFormatter: ChainRegistry by inject()

    override fun getLayoutId() = R.layout.activity_stake_claim_rewards

    /**
     * Inflation must come first because the toolbar, button and list setup all read binding; the
     * observer is registered before fetchDelegations so the first emitted state reaches
     * handleState.
     */
    override fun setupScreen() {
        inflateLayout()
        setupToolbar()
        setupClaimButton()
        observeViewModel()
        viewModel.fetchDelegations()
    }

    private fun inflateLayout() {
        binding = StakeClaimRewardsBinding.inflate(layoutInflater)
        setContentView(binding.root)
    }

    private fun observeViewModel() {
        viewModel.claimRewards.observe(this) { handleState(it) }
    }

    /**
     * Success data is cast to a Pair without a check, so the view model must emit a fee and
     * ClaimReward pair; any state not listed here is ignored.
     */
    private fun handleState(state: OperationResult<*>) {
        when (state) {
            is OperationResult.Success -> showRewards(state.data as Pair<BigDecimal, ClaimReward>)
            is OperationResult.Loading -> showLoading()
            is OperationResult.ErrorCode -> showError(state.errorCode)
            is OperationResult.Idle -> showNoData()
            else -> Unit
        }
    }

    /**
     * Example: with a fee of 0.01 and a balance of 0.005, the else branch shows a toast with the
     * fee and chain symbol, and neither selectedDelegation nor the transaction changes.
     */
    private fun validateAndClaim(
        rewardsFee: BigDecimal,
        reward: ClaimReward,
        delegation: StakeDelegation.Delegation
    ) {
        val userAddress = reward.userAddress
        val chain = userAddress.chain
        // The check uses >=, so a balance exactly equal to the fee is allowed.
        if (intentAmount >= rewardsFee) {
            // This must be set before startClaimTransaction, because buildAccountInfo and
            // buildSummary read it while building the request.
            selectedDelegation = delegation
            viewModel.transactionInitiatedClickEvent()
            // Claim-all (intentFlag) sends the total rewards across all delegations; a tapped row
            // sends its own delegation's reward.
            val rewards = if (intentFlag) reward.delegation else reward.delegation.copy(delegations = listOf(delegation))
            startClaimTransaction(userAddress, rewards.totalRewardsAmount)
        } else {
            this.showToast(
                getString(
                    R.string.error_insufficient_balance_reward_claim,
                    rewardsFee.toFloat(),
                    chain.symbol
                )
            )
        }
    }

    private fun setupClaimButton() {
        // Hidden with GONE rather than disabled when claim-all mode is off, so the layout
        // collapses around it.
        binding.claimAllRewards.setVisibleOrGone(intentFlag)
        setupRecyclerView()
    }

    private fun setupRecyclerView() {
        binding.rewardDelegatorsList.apply {
            layoutManager = LinearLayoutManager(this@StakeClaimRewardsActivity)
            adapter = this@StakeClaimRewardsActivity.adapter
        }
    }

    private fun setupToolbar() {
        setSupportActionBar(binding.toolbar.toolbar)
        supportActionBar?.apply {
            title = getString(R.string.title_claim_rewards)
            setDisplayHomeAsUpEnabled(true)
            setDisplayShowHomeEnabled(true)
        }
    }

    /**
     * resetViews runs before the empty check, so an empty result still clears the loading and
     * error views. The return then skips submitList and leaves the adapter's previous items in
     * place.
     */
    private fun showRewards(data: Pair<BigDecimal, ClaimReward>) {
        val rewardsFee = data.first
        val reward = data.second
        resetViews()
        val list = mutableListOf<ListItem<*>>()
        val delegations = reward.delegation.delegations
        val totalRewards = reward.delegation.totalRewardsAmount
        val denom = reward.userAddress.chain.symbol

        // The claim-all button is enabled only when the summed reward is above zero; at zero it
        // stays disabled even if delegations exist.
        binding.claimAllRewards.applyEnabledState(totalRewards.isPositive())
        if (delegations.isEmpty()) {
            return
        }
        // Claim-all passes the first delegation, so that delegation's validator, delegator address
        // and nonce go into the signing request, while in claim-all mode the amount is still the
        // total.
        binding.claimAllRewards.setOnClickListener {
            validateAndClaim(rewardsFee, reward, delegations.first())
        }
        val title = createResourceText(R.string.total_rewards, textSize = 1)
        val amount = createText("${totalRewards.toRoundedPlainString()} $denom", textSize = 2)

        val header = GenericListItemModel(
            rowOneTextTitle = title,
            rowTwoTextTitle = amount,
        )
        list.add(GenericListItem(header))
        list.add(MarginLineDividerItem())

        // groupBy keeps first-appearance order. For example, delegations A(moniker X), B(Y) and
        // C(X) become section X with A and C, followed by section Y with B.
        val delegationsByValidator = delegations.groupBy {
            it.validatorDetails.description.moniker
        }

        delegationsByValidator.forEach { (validator, validatorDelegations) ->
            list.add(
                SectionItem(
                    title = validator,
                    titleStyle = 1,
                    showDivider = false
                )
            )
            // Each row's click captures its own delegation, and a divider follows every row,
            // including the last one in a section.
            validatorDelegations.forEach { delegation ->
                list.add(
                    CosmosRewardClaimItem(
                        delegation = delegation,
                        enableNavigation = !intentFlag,
                        onClick = {
                            validateAndClaim(
                                rewardsFee = rewardsFee,
                                reward = reward,
                                delegation = delegation
                            )
                        }
                    )
                )
                list.add(LineDividerItem())
            }
        }
        adapter.submitList(list)
    }

    /**
     * Unlike showError, this does not call resetViews, so the claim button keeps the dimmed state
     * set by showLoading; the retry action fetches the delegations again.
     */
    private fun showNoData() = binding.run {
        progressBar.hide()
        rewardDelegatorsList.hide()
        genericErrorView.showView()
        genericErrorView.setConfig(
            StatusState.Error(titleId = R.string.error_no_data_found,
                onClick = {
                    viewModel.fetchDelegations()
                })
        )
    }

    /**
     * resetViews re-enables the claim button. The hides that follow then replace its progress and
     * list visibility with the error view.
     */
    private fun showError(code: Int) = binding.run {
        resetViews()
        progressBar.hide()
        rewardDelegatorsList.hide()
        genericErrorView.showView()
        genericErrorView.setConfig(
            StatusState.Error(titleId = getErrorMessageRes(code),
                onClick = {
                    viewModel.fetchDelegations()
                })
        )
    }

    /**
     * The claim button is only dimmed here; resetViews re-enables it once results or an error
     * arrive.
     */
    private fun showLoading() = binding.run {
        progressBar.show()
        this.claimAllRewards.setDisabledAlpha()
        rewardDelegatorsList.hide()
        genericErrorView.hideView()
    }

    private fun resetViews() = binding.run {
        progressBar.hide()
        claimAllRewards.enableView()
        rewardDelegatorsList.show()
        genericErrorView.hideView()
    }

    private fun startClaimTransaction(
        userAddress: UserAddress,
        rewards: BigDecimal,
    ) {
        ReviewTransactionDestination(
            buildClaimRequest(
                userAddress = userAddress,
                rewards = rewards,
            )
        ).start(this)
    }

    /**
     * Combines the amount and account details with the validator summary into the object handed to
     * the review screen.
     */
    private fun buildClaimRequest(
        userAddress: UserAddress,
        rewards: BigDecimal
    ): ChainSigningData {
        return ChainSigningData(headerText = getString(R.string.claiming),
            fromTokenData = buildAccountInfo(
                userAddress = userAddress,
                rewards = rewards
            ),
            stakeData = buildSummary(),
            fromScreen = 1015)
    }

    /**
     * The amount is sent as a rounded plain string, and the chain ID from the registry goes into
     * the logo field. The delegator address comes from selectedDelegation and is null when none
     * has been stored.
     */
    private fun buildAccountInfo(
        userAddress: UserAddress,
        rewards: BigDecimal
    ): FromTokenData {
        val chain = userAddress.chain
        val denom = chain.denom
        val chainId = addressFormatter.getChainId(chain)
        val amount = rewards.toRoundedPlainString()
        val delegatorAddress = selectedDelegation?.delegatorAddress
        return FromTokenData(
            tokenQuantity = amount,
            tokenSymbol = denom,
            tokenAddress = delegatorAddress,
            tokenLogoResId = chainId
        )
    }

    private fun buildSummary(): StakeData {
        // A local copy gives the nullable reads below a single consistent value of the mutable
        // property.
        val selectedDelegation = selectedDelegation
        val validatorName = selectedDelegation?.validatorDetails?.description?.moniker.orEmpty()
        val validatorAddress = selectedDelegation?.validatorAddress
        val nonce = selectedDelegation?.nonce
        return StakeData(
            toValidatorName = validatorName,
            fromValidatorAddress = validatorAddress,
            nonce = nonce
        )
    }

}
