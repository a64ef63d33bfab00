/*
 * Shows where a wallet can stake: its own chain's row with APR and balance, an extra SOS row when
 * the wallet's chain is an EthereumChain, and a list of opportunities on other chains. setupViews
 * registers the LiveData observers first, then starts the view model fetches and binds the fixed
 * rows. The view model answers through LiveData, and bind helpers draw each answer onto the
 * binding. Every value depends on the wallet that is read lazily from the "EXTRA_WALLET" argument.
 * Row clicks open validator staking or lending deposit screens, or a dialog that switches the
 * selected wallet to another chain and finishes the activity on success.
 */
package cc

import staking.list.StakeOpportunitiesAdapter
import android.app.Activity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import app.cosmos.CosmosBalance
import ui.base.BaseFragment
import app.chain2.Chain
import com.afollestad.materialdialogs.MaterialDialog
import com.rentenix.R
import com.rentenix.chain.ethereum.data.OpportunitiesCurrentData
import com.rentenix.chain.ethereum.data.OpportunitiesOthersData
import com.rentenix.chain.ethereum.data.StakeOpportunitiesData
import app.ui.binding.StakeOpportunityBinding
import decoration.DividerDecoration
import app.staking.navigation.StakeValidatorNavigation
import app.chains.EthereumChain
import app.common.listitem.ItemLogoConfig
import app.common.listitem.Logo
import app.common.listitem.TextSource
import app.navigation2.LendingDepositIntent as LendingDepositNavigation
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.chain.ChainRegistry
import app.network.OperationResult
import staking2.StakingNetwork
import staking2.coinFromSourceId
import staking2.coinFromDenom as coinFromSymbol
import app.ui.state.StatusState
import app.wallet.util.createResourceText
import app.wallet.util.createSecondaryIconText
import app.wallet.util.createSecondaryText
import app.wallet.util.createText
import app.wallet.util.dpToPx
import app.wallet.util.formattedApr
import app.wallet.util.formattedTokenQty
import app.wallet.util.getColorCompat
import app.wallet.util.getErrorMessageRes
import app.wallet.util.getStringRes
import app.wallet.util.hideView
import app.wallet.util.lastOrNullValue
import app.wallet.util.orZero
import app.wallet.util.setDebouncedClickListener
import app.wallet.util.setValueVisible
import app.wallet.util.showToast
import app.wallet.util.showView
import app.wallet.util.toTitleCase
import staking.presentation.StakeOpportunitiesViewModel
import app.wallet.SimpleWallet
import java.math.BigDecimal

/**
 * Create it through newInstance so the wallet argument exists; without it getWallet is null and
 * loadOpportunities returns before fetching anything.
 */
class UnstakeFragment : BaseFragment() {
    /**
     * Assigned in onCreateView; any access before that throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: StakeOpportunityBinding

    private val viewModel: StakeOpportunitiesViewModel by viewModel()

    private val repository: ChainRegistry by inject()

    /**
     * Read once, on first access; null when there are no arguments or no parcelable under the key.
     */
    private val walletHolder by lazy {
        arguments?.getParcelable<SimpleWallet>("EXTRA_WALLET")
    }

    // A click on another chain's opportunity asks to switch to that chain
    private val adapter by lazy {
        // The clicked chain name is title-cased before the registry lookup, and the dialog also
        // receives the current wallet's title-cased name as its label.
        StakeOpportunitiesAdapter { chainName ->
            showChainSelectDialog(
                getWallet()?.name()?.toTitleCase(),
                repository.getChainByName(chainName.toTitleCase())
            )
        }
    }

    /**
     * The SOS row is only shown and filled for EthereumChain wallets; for other wallets sosView is
     * never touched here.
     */
    override fun setupViews() {
        observeViewModel()
        loadOpportunities()
        bindWalletChain()
        if (isSosWallet()) bindSosChainItem()
        setupRecycler()
    }

    private fun setupRecycler() {
        binding.rvOpportunities.apply {
            layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
            adapter = this@UnstakeFragment.adapter
            // A 1 dp divider with 16 dp insets on both sides between list rows.
            addItemDecoration(
                DividerDecoration.create(
                    color = context.getColorCompat(R.color.dividerColor),
                    size = resources.dpToPx(1),
                    startInset = resources.dpToPx(16),
                    endInset = resources.dpToPx(16),
                    orientation = 1
                )
            )
        }
    }

    private fun observeViewModel() {
        with(viewModel) {
            // Starts the supported-chain fetch, whose result goes to showSupportedChains and from
            // there to updateOthersOpportunities, whose list arrives in othersOpportunities.
            loadSupportedStakeChains()
            supportedChains.observe(viewLifecycleOwner) { it?.let(::showSupportedChains) }
            // Null results are ignored; any non-null result hides the APR shimmer (and the SOS
            // shimmer for EthereumChain wallets) before branching, so loading ends on errors and
            // on other states too.
            stakeOpportunities.observe(viewLifecycleOwner) { result ->
                result?.let {
                    hideAprLoading()
                    if (isSosWallet()) hideSosLoadingOf()
                    when (it) {
                        is OperationResult.ErrorCode -> {
                            showToast(it.errorCode.getErrorMessageRes())
                            // Error shows a toast plus the retry view, whose action reruns
                            // loadOpportunities.
                            showRetryError()
                        }
                        is OperationResult.Success -> bindOpportunities(it.data)
                        else -> Unit
                    }
                }
            }
            stakeBalances.observe(viewLifecycleOwner) { result ->
                result?.let {
                    // Index order follows walletsToFetch in loadOpportunities: first the wallet
                    // chain, then SOS. For [A, B], A fills the wallet chain row and B's amount
                    // fills sosView; for [A] only A is bound; for an empty list bindBalance(null)
                    // shows a zero quantity.
                    if (it.size > 1) {
                        bindTotalBalance(it.lastOrNullValue()?.amount.orZero())
                    }
                    bindBalance(it.firstOrNull())
                }
            }
            walletSelection.observe(viewLifecycleOwner) {
                it?.let { result ->
                    when (result) {
                        is OperationResult.Success -> activity?.run {
                            setResult(Activity.RESULT_OK)
                            finish()
                        }

                        is OperationResult.ErrorCode -> showToast(result.errorCode.getErrorMessageRes())
                        else -> Unit
                    }
                }
            }
            lendingData.observe(viewLifecycleOwner) {
                it?.let { result ->
                    when (result) {
                        is OperationResult.Success -> LendingDepositNavigation(result.data).start(this@UnstakeFragment)
                        is OperationResult.ErrorCode -> showToast(result.errorCode.getErrorMessageRes())
                        else -> Unit
                    }
                }
            }
            // This list and the others list from bindOpportunities both feed the same adapter, so
            // whichever arrives last is what is shown.
            othersOpportunities.observe(viewLifecycleOwner) {
                it?.let { opportunities -> submitOtherOpportunities(opportunities) }
            }
        }
    }

    private fun bindWalletChain() = with(binding) {
        bindOnChainTitle()
        // The staking network comes from the wallet's coinTypeId; toCoinInfo supplies the icon,
        // symbol and name shown in the row.
        val chainInfo = getSosChain().toCoinInfo()
        currentChainView.apply {
            setPrimaryImage(Logo.DefaultLogo(ItemLogoConfig(resource = chainInfo.coinIconId)))
            setTitleText(context.createText(chainInfo.symbol, textSize = 2))
            setValueText(context.createSecondaryText(chainInfo.name))
            setHintText(context.createSecondaryText(getSosChain().rewardLabel))
        }
    }

    private fun bindOnChainTitle() {
        // With no wallet, null is passed into the format string.
        binding.tvCurrentChain.text =
            getString(R.string.on_chain, getWallet()?.name())
    }

    private fun showSupportedChains(chainsList: List<Chain>) {
        // The header is set before the list of other opportunities arrives.
        showOtherChainsHeader()
        viewModel.updateOthersOpportunities(chainsList, getWallet())
    }

    private fun showOtherChainsHeader() = with(binding) {
        otherChainView.apply {
            setTitleText(context?.createResourceText(R.string.other_chains, secondary = true, textSize = 0))
            setSummaryText(context?.createResourceText(R.string.apr, secondary = true, textSize = 0))
        }
    }

    private fun bindSosChainItem() {
        // Looked up by the SOS coin symbol; if the lookup gives null, the row shows an empty title
        // and a null icon and name.
        val sosChainInfo = coinFromSymbol(StakingNetwork.SOS.coinSymbol)?.toCoinInfo()
        with(binding) {
            dividerDefaultChainView.showView()
            sosView.apply {
                showView()
                setPrimaryImage(Logo.DefaultLogo(ItemLogoConfig(resource = sosChainInfo?.coinIconId)))
                setTitleText(context.createText(sosChainInfo?.symbol.orEmpty(), textSize = 2))
                setValueText(context.createSecondaryText(sosChainInfo?.name))
                setHintText(context.createResourceText(R.string.apr))
                // "--" is a placeholder until bindTotalBalance writes the second balance.
                setDetailText(
                    TextSource.SecondaryColorSpan(getStringRes(R.string.helper_text_qty), "--", true)
                )
            }
        }
    }

    override fun getLayoutId(): Int = R.layout.fragment_stake_opportunity

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The binding is created here and its root returned; this method does not use getLayoutId.
        binding = StakeOpportunityBinding.inflate(inflater, container, false)
        return binding.root
    }

    /**
     * Each loading helper also hides the error view, so a retry clears the earlier error state.
     */
    private fun showAprLoading() = with(binding) {
        aprShimmer.showView()
        genericErrorView.hideView()
    }

    private fun hideAprLoading() = with(binding) {
        aprShimmer.hideView()
        genericErrorView.hideView()
    }

    private fun hideSosLoadingOf() = with(binding) {
        aprSosShimmer.hideView()
        genericErrorView.hideView()
    }

    private fun showSosLoading() = with(binding) {
        aprSosShimmer.showView()
        genericErrorView.hideView()
    }

    private fun loadOpportunities() {
        // Without a wallet nothing is fetched and no shimmer is shown.
        val wallet = getWallet() ?: return
        viewModel.run {
            showAprLoading()
            // The opportunities result arrives in the stakeOpportunities observer.
            fetchOpportunities(wallet)
            // The order here sets the balance indices the stakeBalances observer relies on: wallet
            // chain first, SOS second and only for EthereumChain wallets.
            val walletsToFetch = mutableListOf<StakingNetwork>().apply {
                add(getSosChain())
                if (isSosWallet()) {
                    showSosLoading()
                    add(StakingNetwork.SOS)
                }
            }
            viewModel.fetchTokenBalances(walletsToFetch)
        }
    }

    private fun bindOpportunities(opportunitiesData: StakeOpportunitiesData) {
        val currentOpportunities = opportunitiesData.current
        val others = opportunitiesData.others
        // An item whose token name equals the SOS symbol goes to the SOS row and every other item
        // to the wallet chain row; with several non-SOS items, the last one's APR stays visible.
        currentOpportunities.forEach { item ->
            if (item.stakeTokenName == StakingNetwork.SOS.coinSymbol) {
                bindSosOpportunity(item)
            } else {
                bindWalletChainApr(item.apr.formattedApr())
            }
        }
        // Replaces the adapter list with this result's others, just as othersOpportunities does.
        showOtherOpportunities(others)
    }

    private fun bindWalletChainApr(apr: String) = with(binding) {
        currentChainView.setSummaryText(context?.createSecondaryIconText(apr, textSize = 2))
    }

    private fun bindBalance(cosmosBalance: CosmosBalance?) = with(binding) {
        currentChainView.apply {
            // A null balance is shown as zero through orZero.
            setDetailText(TextSource.SecondaryColorSpan(
                getStringRes(R.string.helper_text_qty),
                cosmosBalance?.amount.orZero().formattedTokenQty(),
                addSpace = true
            ))
            setValueVisible(true)
            // Debounced; the click does nothing when the balance is null.
            setDebouncedClickListener {
                cosmosBalance?.let { balance -> StakeValidatorNavigation(balance).start(context) }
            }
        }
    }

    private fun bindTotalBalance(total: BigDecimal) = with(binding) {
        sosView.setDetailText(
            TextSource.SecondaryColorSpan(
                getString(R.string.helper_text_qty),
                total.formattedTokenQty(),
                addSpace = true
            )
        )
    }

    private fun bindSosOpportunity(item: OpportunitiesCurrentData) = with(binding) {
        sosView.apply {
            setSummaryText(context?.createSecondaryIconText(item.apr.formattedApr(), textSize = 2))
            setValueVisible(true)
            // The request's result is handled by the lendingData observer.
            setDebouncedClickListener { viewModel.fetchLendingData(item) }
        }
    }

    private fun submitOtherOpportunities(supportedOpportunities: List<OpportunitiesOthersData>) {
        adapter.submitList(supportedOpportunities)
    }

    private fun showOtherOpportunities(supportedOpportunities: List<OpportunitiesOthersData>) {
        submitOtherOpportunities(supportedOpportunities)
    }

    private fun showRetryError() = binding.apply {
        genericErrorView.showView()
        // Retry calls loadOpportunities, which shows the shimmer again and hides this error view.
        genericErrorView.setConfig(StatusState.NoNetwork {
            loadOpportunities()
        })
    }

    /**
     * The chain of the wallet from the arguments; null when there is no wallet, and every helper
     * below inherits that null.
     */
    private fun getWallet() = getWalletHolder()?.chain

    private fun getSosChain() = getWallet()?.coinTypeId.coinFromSourceId()

    /**
     * SOS rows, loading and balances apply only when this is true.
     */
    private fun isSosWallet() = getWallet() is EthereumChain

    @JvmName("walletHolderOf")
    private fun getWalletHolder() = walletHolder

    private fun showChainSelectDialog(
        chainLabel: String?,
        chain: Chain
    ) {
        // The title names the target chain; the message names both the current wallet label and
        // the target.
        val currentLabel = chain.name().toTitleCase()
        context?.let {
            MaterialDialog(it).apply {
                title(
                    text = getString(
                        R.string.select_chain,
                        currentLabel
                    )
                )
                message(
                    text = getString(
                        R.string.select_chain_from_wallet,
                        chainLabel,
                        currentLabel
                    )
                )
                // The dialog is dismissed first, then the selection runs; its result reaches the
                // walletSelection observer.
                positiveButton(R.string.select) { dialog ->
                    dialog.dismiss()
                    viewModel.selectWallet(chain)
                }
                negativeButton(R.string.action_cancel) { dialog -> dialog.dismiss() }
                show()
            }
        }
    }

    companion object {
        fun newInstance(wallet: SimpleWallet?): UnstakeFragment {
            return UnstakeFragment().apply {
                arguments = Bundle().apply {
                    // Uses the same key walletHolder reads; a null wallet is stored as is, leaving
                    // walletHolder null.
                    putParcelable("EXTRA_WALLET", wallet)
                }
            }
        }
    }
}
