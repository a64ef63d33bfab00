/*
 * Shows one wallet's staking positions as a single RecyclerView list, with an empty state, a
 * progress bar and pull-to-refresh. setupViews reads the wallet argument, starts a fetch on the
 * fragment's view model and observes its result. On success, populateStakes submits the header
 * rows (withdraw banner, chain title, net asset and claim/withdraw buttons) and then calls
 * buildItems, which submits the delegation sections. buildItems also writes primaryText and
 * secondaryText. buildWithdrawDetails reads them later when the withdraw button is tapped, so the
 * withdraw screen uses whatever values the last rendered list left there.
 */
package cc

import android.os.Bundle
import app.ui.list.ListItem
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import ui.base.BaseFragment
import app.staking.navigation.StakeClaimRewardsNavigation
import com.rentenix.R
import app.ui.binding.StakeAssetBinding
import app.common.listitem.Logo
import app.common.listitem.TextSource
import app.listadapter.ItemAdapter
import ui.list.EmptyStateItem
import ui.list.GenericBannerMessageItem
import ui.list.GenericListItem
import ui.list.MarginLineDividerItem
import ui.list.SectionItem
import ui.list.SpaceItem
import ui.list.StakingAction
import ui.list.StakingOptionsItem
import app.genericlist.GenericListItemModel
import app.navigation2.ReviewTransactionDestination
import app.navigation2.StakeDetailsDestination
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.chain.ChainRegistry
import app.network.OperationResult
import app.signing.ChainSigningData
import app.signing.FromTokenData
import app.staking.AssetBalance
import app.staking.DelegationInfo
import app.staking.StakeDelegation
import staking2.StakingNetwork
import staking.presentation.DelegationItem
import staking.presentation.FlagViewModel
import staking.presentation.StakeAssetViewModel
import staking.presentation.StakeNetAssetItem
import app.wallet.util.createResourceText
import app.wallet.util.createTextParts
import app.wallet.util.createTextWithString
import app.wallet.util.formatCurrencyAmount
import app.wallet.util.formatScaled
import app.wallet.util.hide
import app.wallet.util.orZero
import app.wallet.util.show
import app.wallet.util.zero
import app.wallet.SimpleWallet
import java.math.BigDecimal

class RedelegateFragment : BaseFragment() {

    /**
     * Assigned in onCreateView, so any view helper called before the view exists throws an
     * uninitialized-property error.
     */
    lateinit var binding: StakeAssetBinding

    private val stakeViewModel: StakeAssetViewModel by viewModel()
    /**
     * Scoped to the host activity through Koin, so the flag set from the empty state is shared
     * with other screens in that activity.
     */
    private val actionViewModel: FlagViewModel by activityViewModel()
    /**
     * Used only to pick the token logo resource for the withdraw screen.
     */
    private val calculator: ChainRegistry by inject()

    /**
     * Shared between list building and withdraw: buildItems overwrites both fields for each
     * unbonding-progress row, so the last row wins. They stay null if nothing set them.
     */
    private var primaryText: String? = null
    private var secondaryText: String? = null

    /**
     * One adapter instance is kept for the fragment's life and cleared and refilled on each
     * successful load.
     */
    private var adapter = ItemAdapter()

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View {
        // Not attached to the container here, because the fragment manager adds the returned root
        // itself.
        binding = StakeAssetBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun getLayoutId() = R.layout.fragment_stake_asset

    override fun setupViews() {
        // Without a wallet argument nothing is set up: no adapter, no refresh listener and no
        // fetch.
        val wallet = arguments?.getParcelable<SimpleWallet>("EXTRA_WALLET") ?: return
        with(binding.recyclerStake) {
            layoutManager = LinearLayoutManager(context)
            // Qualified because inside this with block a plain `adapter` would refer to the
            // RecyclerView's own property.
            adapter = this@RedelegateFragment.adapter
        }

        with(binding.refreshLayout) {
            isRefreshing = false
            setProgressBackgroundColorSchemeResource(R.color.primary)
            setColorSchemeResources(R.color.accent)
            setOnRefreshListener {
                // The swipe spinner is dismissed at once, because loading is shown by the progress
                // bar when the view model emits Loading.
                isRefreshing = false
                reloadStakes()
            }
        }
        reloadStakes()
        // Observed after the fetch is started. LiveData delivers the latest value once the
        // lifecycle is active, so a result that arrives early is still rendered.
        observeState(wallet)
    }

    private fun observeState(wallet: SimpleWallet) {
        stakeViewModel.stakedAssets.observe(this, Observer {
            // Loading hides the list, Idle hides both list and spinner, and an error code shows
            // the empty state. Any other result leaves the screen as it is.
            when (it) {
                is OperationResult.Success -> {
                    populateStakes(it.data, wallet)
                }
                is OperationResult.Loading -> showProgress()
                is OperationResult.Idle -> hideContentAndLoading()
                is OperationResult.ErrorCode -> showEmptyState()
                else -> Unit
            }
        })
    }

    /**
     * isUnbonded is passed on as isPending, and disableButton as canTransact, unchanged.
     */
    private fun launchStakeAction(
        delegation: StakeDelegation.Delegation,
        assetBalance: AssetBalance,
        isUnbonded: Boolean,
        disableButton: Boolean
    ) = with(
        StakeDetailsDestination(
            delegation = delegation,
            assetBalance = assetBalance,
            isPending = isUnbonded,
            canTransact = disableButton
        )
    ) {
        launchFragment(this@RedelegateFragment)
    }

    private fun showProgress() = with(binding) {
        recyclerStake.hide()
        progressBar.show()
    }

    private fun showRecycler() = with(binding) {
        recyclerStake.show()
        progressBar.hide()
    }

    private fun showEmptyState() {
        showRecycler()
        adapter.clear()
        // The only action here raises the activity-shared flag rather than navigating directly.
        adapter.submitItem(
            EmptyStateItem(
                imageType = Logo.DrawableResLogo(R.drawable.ic_empty_stake),
                textTitle = TextSource.DefaultText(getString(R.string.staked_assets_appear_here)),
                textAction = TextSource.DefaultText(getString(R.string.explore_opportunities)),
                onActionClick = { actionViewModel.enableFlag() }
            )
        )
    }

    private fun reloadStakes() = stakeViewModel.fetchStakedAssets()

    /**
     * Sections are appended in a fixed order: staked summary, active delegations grouped by stake
     * type, pending summary, unbonding progress rows, then unbonded delegations grouped by stake
     * type.
     */
    private fun buildItems(delegationInfo: DelegationInfo) = with(delegationInfo) {
        val delegation = delegationInfo.delegation
        // True when there are active delegations; it controls the staked summary header.
        val hasStakeUnbonded = delegation.delegations.isNotEmpty()
        val hasUnbond = delegation.unboundDelegations.isNotEmpty()
        // unstakeProgresses is nullable, so null and an empty list both mean no progress rows.
        val hasUnbondingProgress = !delegation.unstakeProgresses.isNullOrEmpty()

        val items = arrayListOf<ListItem<*>>()

        if (hasStakeUnbonded) {
            items.add(SpaceItem())
            items.add(
                GenericListItem(
                    content = GenericListItemModel(
                        primaryText = TextSource.Parts(maxLines = 0, parts = delegation.stakedItems),
                        secondaryText = TextSource.Parts(maxLines = 0, parts = delegation.totalDelegatedItems)
                    )
                )
            )
            items.add(MarginLineDividerItem())
        }

        // groupBy keeps first-seen key order. For example, stake types A, B, A give section A with
        // two rows, then section B with one.
        delegation.delegations.groupBy { it.validatorDetails.stakeType.name }.forEach { group ->
            items.add(SectionItem(group.key, titleStyle = 1, showDivider = false))
            // Taken from each group's first delegation, so after the loop it holds the last
            // group's rate unless the progress loop overwrites it.
            secondaryText = group.value.firstOrNull()?.tokenCurrencyRate
            group.value.forEach {
                items.add(
                    DelegationItem(
                        delegation = it,
                        clickListener = {
                            launchStakeAction(
                                delegation = it,
                                assetBalance = assetBalance,
                                isUnbonded = false,
                                disableButton = canTransact
                            )
                        },
                        isNotPendingStake = true
                    )
                )
                items.add(MarginLineDividerItem())
            }
        }

        // The pending header appears if either progress entries or unbonded delegations exist.
        if (hasUnbondingProgress || hasUnbond) {
            items.add(SpaceItem())
            items.add(
                GenericListItem(
                    content = GenericListItemModel(
                        primaryText = TextSource.Parts(maxLines = 0, parts = delegation.pendingStakeItems),
                        secondaryText = TextSource.Parts(maxLines = 0, parts = delegation.totalUnboundItems)
                    )
                )
            )
            items.add(MarginLineDividerItem())
        }

        if (hasUnbondingProgress) {
            val unboundProgress = delegation.unstakeProgresses.orEmpty()
            // Grouping by the blocks-left value only reorders rows so equal values sit together.
            // For example, 10, 5, 10 are emitted as 10, 10, 5.
            val blocksRegrouping = unboundProgress.groupBy { it.leftBlocks.toString() }

            val price = delegation.tokenCurrencyRate
            blocksRegrouping.forEach {
                // Every progress row uses the TORRENIX coin symbol and icon, whatever the wallet's
                // chain.
                val coinInfo = StakingNetwork.TORRENIX.toCoinInfo()
                it.value.forEach {
                    // These writes feed buildWithdrawDetails, so the last progress row's quantity
                    // and price are what the withdraw screen receives.
                    primaryText = it.getTokenQuantity().formatScaled()
                    secondaryText = price.formatScaled()
                    val fiatValue = it.getFiatValue(price).formatCurrencyAmount()

                    items.add(
                        GenericListItem(
                            content = GenericListItemModel(
                                primaryText = context?.createTextWithString(coinInfo.symbol, isSingleLine = false),
                                secondaryText = context?.createTextWithString(fiatValue, isSingleLine = false),
                                trailingPrimaryText = TextSource.Parts(maxLines = 0, parts = it.progressItems),
                                trailingSecondaryText = TextSource.Parts(maxLines = 0, parts = it.blocksLeftItems),
                                logo = Logo.DrawableResLogo(coinInfo.coinIconId)
                            )
                        )
                    )
                    items.add(MarginLineDividerItem())
                }
            }
        }

        if (hasUnbond) {
            delegation.unboundDelegations.groupBy { it.validatorDetails.stakeType.name }.forEach {
                items.add(SectionItem(it.key, titleStyle = 1, showDivider = false))
                it.value.forEach {
                    // Only Torrenix stake types get a click action. Other unbonded rows are given
                    // a null listener.
                    val action = if (it.stakeType.isTorrenix) {
                        {
                            launchStakeAction(
                                delegation = it,
                                assetBalance = assetBalance,
                                isUnbonded = true,
                                disableButton = canTransact
                            )
                        }
                    } else null
                    items.add(
                        DelegationItem(
                            delegation = it,
                            clickListener = action,
                            isNotPendingStake = false
                        )
                    )
                    items.add(MarginLineDividerItem())
                }
            }
        }

        adapter.submit(items)
    }

    private fun populateStakes(delegationInfo: DelegationInfo, wallet: SimpleWallet) {
        // If the fragment is detached from its activity, nothing is rendered and the previous list
        // stays.
        activity?.let { host ->
            val rewards = delegationInfo.assetBalance.balanceForChain(wallet.chain).orZero()
            showRecycler()
            adapter.clear()
            val items = arrayListOf<ListItem<*>>()
            val withdrawDataExists = delegationInfo.delegation.isCompleteWithdrawalAllowed
            // Claiming is offered only when rewards are above zero and the data allows showing
            // rewards.
            val hasClaimAble = delegationInfo.delegation.totalRewards > zero &&
                    delegationInfo.showRewards

            if (withdrawDataExists) {
                items.add(
                    GenericBannerMessageItem(
                        headerText = context?.createResourceText(R.string.stake_available_to_withdraw)
                    )
                )
            }

            items.add(
                GenericListItem(
                    content = GenericListItemModel(
                        primaryText = TextSource.Parts(
                            maxLines = 0,
                            parts = host.createTextParts(
                                getString(R.string.on_chain, wallet.chain.coinName),
                                "222",
                                true
                            )
                        )
                    )
                )
            )
            items.add(MarginLineDividerItem())
            val info = delegationInfo.delegation
            items.add(StakeNetAssetItem(assetData = info))
            items.add(MarginLineDividerItem())

            // The options row is added only when at least one of its two buttons will be non-null.
            if (withdrawDataExists || hasClaimAble) {
                items.add(
                    buildClaimRewardsItem(
                        isWithdrawalAllowed = withdrawDataExists,
                        isClaimRewardsAvailable = hasClaimAble,
                        wallet = wallet,
                        claimableReward = rewards
                    )
                )
                items.add(MarginLineDividerItem())
            }

            // The header list is submitted first. buildItems then builds and submits the
            // delegation list separately.
            adapter.submit(items)
            buildItems(delegationInfo)
        }
    }

    private fun hideContentAndLoading() = with(binding) {
        recyclerStake.hide()
        progressBar.hide()
    }

    /**
     * The withdraw review uses a fixed fromScreen code and the token details built below.
     */
    private fun buildWithdrawAction(
            wallet: SimpleWallet
    ) = ChainSigningData(
            headerText = getString(R.string.withdraw),
            fromTokenData = buildWithdrawDetails(wallet = wallet),
            fromScreen = 1016
    )

    /**
     * Quantity and rate come from the fields written during the last buildItems run, not from
     * fresh data.
     */
    private fun buildWithdrawDetails(wallet: SimpleWallet) = with(wallet.chain) {
        FromTokenData(
            tokenSymbol = symbol,
            tokenQuantity = primaryText,
            tokenCurrencyRate = secondaryText,
            tokenLogoResId = calculator.getChainId(this)
        )
    }

    private fun buildClaimRewardsItem(
        isWithdrawalAllowed: Boolean,
        isClaimRewardsAvailable: Boolean,
        wallet: SimpleWallet,
        claimableReward: BigDecimal
    ) = StakingOptionsItem(
        buttonOne = if (isClaimRewardsAvailable) {
            StakingAction.ClaimReward {
                // The claim screen receives the chain balance computed in populateStakes.
                StakeClaimRewardsNavigation(claimableReward, isClaimRewardsAvailable).launchWithFragment(this)
            }
        } else null,
        buttonTwo = if (isWithdrawalAllowed) {
            StakingAction.Withdraw {
                // The view model is told about the tap before the review screen is launched.
                stakeViewModel.transactionInitiatedClickEvent()
                showWithdrawScreen(wallet)
            }
        } else null
    )

    private fun showWithdrawScreen(wallet: SimpleWallet) =
        ReviewTransactionDestination(buildWithdrawAction(wallet)).launchFromFragment(this)

    companion object {

        // A null wallet is stored as is, which makes setupViews return early.
        fun newInstance(wallet: SimpleWallet?) = RedelegateFragment().apply {
            arguments = Bundle().apply { putParcelable("EXTRA_WALLET", wallet) }
        }
    }
}
