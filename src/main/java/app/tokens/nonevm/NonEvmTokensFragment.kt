/*
 * Shows the token balances of one wallet passed in through the fragment arguments, driven by a
 * view model that publishes OperationResult states. setupViews reads the wallet, builds the list
 * and swipe-to-refresh, registers observers and then starts the first load. The observer switches
 * among the list, a shimmer placeholder, an empty view and an error view, and each show method
 * hides the views the others show. The host view model, shared with the hosting activity, supplies
 * a flag for the adapter's price display and a loading signal that starts another load.
 * loadedWallet must be set before any load, since reloadWallet and showEmptyViews read it.
 */
package app.tokens.nonevm

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.rentenix.chain.ethereum.data.Balance
import com.rentenix.R
import app.wallet.SimpleWallet
import decoration.DividerDecoration
import app.assets.BalanceAdapter
import app.common.listitem.Logo as LogoState
import app.home.HomeViewModel
import app.navigation2.BuyCryptoDestination
import app.network.OperationResult
import app.ui.binding.NonEvmTokensFragmentBinding
import app.ui.state.StatusState
import ui.base.BaseFragment
import app.wallet.util.getString
import app.wallet.util.getStringRes
import app.wallet.util.setVisibleOrGone
import app.wallet.util.hideView
import app.wallet.util.showView
import app.wallet.util.setOnClick
import app.wallet.util.setImageFromState
import app.wallet.util.getColorCompat
import app.wallet.util.dpToPx
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

class NonEvmTokensFragment : BaseFragment() {

    /**
     * Assigned in onCreateView, so any access before that throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: NonEvmTokensFragmentBinding

    companion object {

        /**
         * The wallet is stored under "EXTRA_WALLET". A null wallet is stored as null, and
         * setupViews then returns early without building the list or starting a load.
         */
        fun newInstance(wallet: SimpleWallet?): NonEvmTokensFragment {
            val fragment = NonEvmTokensFragment()
            val bundle = Bundle()
            bundle.putParcelable("EXTRA_WALLET", wallet)
            fragment.arguments = bundle
            return fragment
        }
    }
    private val hostViewModel by sharedViewModel<HomeViewModel>()
    private val nonEvmViewModel: NonEvmTokensViewModel by viewModel()
    /**
     * Assigned only in setupViews, and only when the argument is present.
     */
    private lateinit var loadedWallet: SimpleWallet
    /**
     * Stays null until setupRecyclerView runs, so submitBalances and setShowPrices calls made
     * before then do nothing.
     */
    private var balancesAdapter: BalanceAdapter? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        binding = NonEvmTokensFragmentBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun setupViews() {
        // Either early return skips all setup, which leaves the layout inflated but with no
        // adapter, listeners or observers.
        val bundle = arguments ?: return
        loadedWallet = bundle.getParcelable("EXTRA_WALLET") ?: return
        setupRecyclerView()
        setupSwipeRefresh()
        // Observers are registered before the first load, so the states that load posts reach the
        // screen.
        observeViewModels()
        reloadWallet()
    }

    override fun getLayoutId(): Int = R.layout.fragment_non_evm_tokens

    private fun showBalanceList(balances: List<Balance>) {
        binding.genericErrorView.hideView()
        // The header follows the list: an empty list hides it.
        binding.headerViewGroup.setVisibleOrGone(balances.isNotEmpty())
        // This does not make the list visible itself; the observer calls showContent first to do
        // that.
        balancesAdapter?.submitBalances(balances)
    }

    private fun showErrorViews() {
        binding.recyclerBalances.hideView()
        binding.emptyView.root.hideView()
        // The retry click clears this view again and requests the balances once more.
        binding.genericErrorView.run {
            showView()
            setConfig(
                StatusState.NoNetwork(
                    onClick = {
                        reloadWallet()
                    }
                )
            )
        }
    }

    private fun showLoadingViews() {
        binding.recyclerBalances.hideView()
        binding.headerViewGroup.hideView()
        binding.shimmerContainer.showView()
        // The shimmer animation started here is stopped only in showContent.
        binding.shimmerAssets.startShimmer()
        binding.emptyView.root.hideView()
        binding.genericErrorView.hideView()
    }

    private fun showEmptyViews() {
        val emptyView = binding.emptyView
        binding.recyclerBalances.hideView()
        emptyView.root.showView()
        emptyView.titleImage.setImageFromState(LogoState.DrawableResLogo(R.drawable.ic_empty_tokens))
        emptyView.titleText.text = emptyView.getString(R.string.tokens_appear_here)
        emptyView.actionText.apply {
            // The buy action is shown only when the chain's assetLoadStates() list is non-empty.
            setVisibleOrGone(loadedWallet.chain.balances.isNotEmpty())
            text = getStringRes(R.string.quick_action_buy_crypto)
            setOnClick {
                BuyCryptoDestination().launchFromFragment(this@NonEvmTokensFragment)
            }
        }
    }

    /**
     * The flag goes unchanged into the adapter's showPrices property.
     */
    private fun applyHideBalances(hide: Boolean) {
        balancesAdapter?.setShowPrices(hide)
    }

    private fun observeViewModels() {
        nonEvmViewModel.balancesLiveData.observe(viewLifecycleOwner) {
            // Success shows the list. ErrorCode, which the view model posts for an empty token
            // list, shows the empty view. Loading shows the shimmer, and Initial shows the error
            // view with retry. Any other state is ignored. Every branch except Loading calls
            // showContent first, which stops the shimmer and resets the views before the specific
            // view is shown.
            when (it) {
                is OperationResult.Success -> {
                    showContent()
                    showBalanceList(it.data)
                }
                is OperationResult.ErrorCode -> {
                    showContent()
                    showEmptyViews()
                }
                is OperationResult.Loading -> showLoadingViews()
                is OperationResult.Initial -> {
                    showContent()
                    showErrorViews()
                }
                else -> Unit
            }
        }
        hostViewModel.run {
            expanded.observe(viewLifecycleOwner) {
                // Null values are skipped.
                it?.let { hide -> applyHideBalances(hide) }
            }
            loading.observe(viewLifecycleOwner) {
                // Any non-null value, true or false, starts a reload.
                it?.let { reloadWallet() }
            }
        }
    }

    private fun setupRecyclerView() {
        // The adapter receives the native currency symbol once, when it is created.
        balancesAdapter = BalanceAdapter(nonEvmViewModel.getNativeSymbol())
        binding.recyclerBalances.apply {
            layoutManager = LinearLayoutManager(context)
            adapter = balancesAdapter
            addItemDecoration(
                DividerDecoration.create(
                    context.getColorCompat(R.color.dividerColor),
                    size = resources.dpToPx(1),
                    startInset = resources.dpToPx(16),
                    endInset = resources.dpToPx(16),
                    startPosition = 1
                )
            )
        }
    }

    private fun setupSwipeRefresh() {
        val swipeToRefresh = binding.swipeToRefresh
        swipeToRefresh.setOnRefreshListener {
            onRefresh(swipeToRefresh)
        }
        // The spinner starts out hidden.
        swipeToRefresh.isRefreshing = false
        swipeToRefresh.setProgressBackgroundColorSchemeResource(R.color.primary)
        val loaderColor = R.color.accent
        swipeToRefresh.setColorSchemeResources(loaderColor)
    }

    private fun onRefresh(swipeToRefresh: SwipeRefreshLayout) {
        reloadWallet()
        refreshData()
        // The spinner is cleared at once, not when the load finishes; progress is shown by the
        // shimmer that the Loading state brings up.
        swipeToRefresh.isRefreshing = false
    }

    private fun reloadWallet() {
        // The error view is hidden before the request, so a retry does not leave the old error
        // showing while loading.
        binding.genericErrorView.hideView()
        nonEvmViewModel.loadBalances(loadedWallet)
    }

    private fun refreshData() {
        // Asks the host view model to show its network error.
        hostViewModel.showNetworkError()
    }

    private fun showContent() {
        binding.run {
            recyclerBalances.showView()
            shimmerContainer.hideView()
            shimmerAssets.stopShimmer()
            emptyView.root.hideView()
            genericErrorView.hideView()
        }
    }
}

/** The buy providers' load states of the chain: buying is offered when there are any. */
private val app.chain2.Chain.balances get() = assetLoadStates()

/**
 * Writes the flag into the adapter's showPrices property.
 */
private fun BalanceAdapter.setShowPrices(show: Boolean) { showPrices = show }
