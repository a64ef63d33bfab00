/*
 * Shows the token balances of one wallet's chain as a paged list, and switches the screen between
 * loading shimmer, content, empty, retry and no-network layouts. The wallet comes from the
 * fragment arguments written by newInstance, and its chain decides whether prices are shown and
 * whether rows open token details. EVMTokensViewModel supplies balances, paging, errors and the
 * header flag through LiveData, HomeViewModel triggers reloads and price visibility, and
 * BalanceSelectionViewModel delivers the chosen sort id. setupViews must build the adapter before
 * it attaches observers and the item click, since both reach it through a nullable field.
 */
package app.assets

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.DrawableRes
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.LinearLayoutManager
import app.chain2.Chain
import app.common.listitem.Logo
import app.home.HomeViewModel
import app.navigation2.BuyCryptoDestination
import app.ui.binding.FragmentEvmTokensBinding
import app.ui.state.StatusState
import app.wallet.SimpleWallet
import app.wallet.util.isNoInternetError
import app.wallet.util.createSummaryText
import app.wallet.util.createText
import app.wallet.util.dpToPx
import app.wallet.util.getColorCompat
import app.wallet.util.getStringRes
import app.wallet.util.hideView
import app.wallet.util.orFalse
import app.wallet.util.registerIntentResultCallback
import app.wallet.util.setGoneIf
import app.wallet.util.setImageFromState
import app.wallet.util.setOnClick
import app.wallet.util.setVisibleOrGone
import app.wallet.util.showView
import com.rentenix.R
import com.rentenix.chain.ethereum.data.Balance
import com.rentenix.features.ethereum.presentation.ManageAssetsActivity
import com.rentenix.features.ethereum.tokendetails.presentation.EVMTokenDetailsActivity
import decoration.DividerDecoration
import app.assets.SortBottomSheet as RemoteDataStore
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import ui.base.BaseFragment

class EvmTokensFragment : BaseFragment() {
    /**
     * Read once from the "LOADED_WALLET" argument that newInstance writes; the key must match
     * there, and a missing or null wallet leaves this null.
     */
    private val loadedWallet: SimpleWallet? by lazy {
        arguments?.getParcelable("LOADED_WALLET")
    }

    /**
     * Recomputed on every access; it is null when there is no wallet, and callers turn that into
     * false with orFalse.
     */
    private val chain: Chain?
        get() = loadedWallet?.chain

    lateinit var binding: FragmentEvmTokensBinding

    /**
     * Created in setupRecycler and replaced each time the view is rebuilt; it stays null until
     * then, so earlier calls through it do nothing.
     */
    private var adapter: BalanceAdapter? = null

    private val viewModel by viewModel<EVMTokensViewModel>()

    private val homeViewModel by sharedViewModel<HomeViewModel>()

    private val balanceSelectionViewModel by sharedViewModel<BalanceSelectionViewModel>()

    private fun setupScrollListener() {
        binding.rootView.setOnScrollChangeListener(
            NestedScrollView.OnScrollChangeListener { _: NestedScrollView, _, _, _, _ ->
                onContentScrolled()
            }
        )
    }

    // Requests the next page once the content has been scrolled to the bottom.
    private fun onContentScrolled() {
        // Scroll callbacks can arrive while the fragment is detached, and binding access would
        // then be unreliable.
        if (!isAdded) return

        if (isAtBottom(binding.rootView)) {
            // The current item count is passed as the paging position, so the view model decides
            // what the next page starts from.
            adapter?.let { adapter ->
                viewModel.loadNextPage(adapter.itemCount)
            }
        }
    }

    /**
     * Registered as a property initializer, so it exists before the fragment is created. Missing
     * or mistyped extras fall back to empty maps, so filterManageAssets always receives two
     * non-null maps.
     */
    private val resultLauncher = registerIntentResultCallback { intent ->
        val enabledIds = intent?.getSerializableExtra("2222") as? HashMap<String, Boolean>
            ?: HashMap()
        val currentManageEnabledIds =
            intent?.getSerializableExtra("3333") as? HashMap<String, Boolean> ?: HashMap()

        viewModel.filterManageAssets(enabledIds, currentManageEnabledIds)
    }

    /**
     * Starts as "3", which sortHeaderResId maps to the by-value descending label; it is replaced
     * by each id from balanceSelectionViewModel.
     */
    private var currentSortId: String = "3"

    /**
     * Used when managing tokens is unavailable: only a plain "balances" subtitle, and the sort
     * control is hidden.
     */
    private fun bindBalancesHeader() {
        binding.headerLeftView.apply {
            showView()
            setSubtitleText(
                context?.createText(
                    getStringRes(R.string.balances),
                    textFont = 3,
                    isSingleLine = false
                )
            )
        }

        binding.headerRightView.hideView()
    }

    /**
     * Used when managing tokens is available: the left header opens the manage screen and the
     * right header opens the sort sheet.
     */
    private fun bindManageHeader() {
        val leftView = binding.headerLeftView
        val rightView = binding.headerRightView
        leftView.apply {
            showView()
            setSubtitleText(context.createText(getStringRes(R.string.view), isSingleLine = false))
            setSummaryText(
                context.createSummaryText(
                    getStringRes(R.string.manage),
                    maxLines = 1
                )
            )

            setOnClick { openManageAssets() }
        }

        rightView.apply {
            showView()
            setTitleText(context.createText(getStringRes(R.string.sort), isSingleLine = false))
            setOnClick {
                // The sheet is created with the current sort id so it can start on that choice;
                // the picked id comes back through balanceSelectionViewModel.selectedId, not
                // through this click.
                activity?.let { frameActivity ->
                    val sortChooser = RemoteDataStore.newInstance(currentSortId)
                    sortChooser.show(
                        frameActivity.supportFragmentManager,
                        sortChooser.tag
                    )
                }
            }
        }

        // Sets the right header's value label from the stored sort id each time this header is
        // bound.
        val sortResId = sortHeaderResId(currentSortId)
        bindSortHeader(sortResId)
    }

    private fun bindSortHeader(resId: Int) {
        context?.let { context ->
            binding.headerRightView.setValueText(
                context.createSummaryText(getString(resId), maxLines = 1)
            )
        }
    }

    /**
     * Any id other than "1", "2" or "3" falls through to ascending by value, for example "4" or an
     * empty id.
     */
    private fun sortHeaderResId(sortId: String): Int = when (sortId) {
        "1" -> R.string.header_a_z
        "2" -> R.string.header_z_a
        "3" -> R.string.header_by_value_desc
        else -> R.string.header_by_value_asc
    }

    /**
     * Uses the same id mapping as sortHeaderResId, but returns the label passed to
     * trackTokensSorted rather than the header text.
     */
    private fun getSortTypeEventResId(sortId: String): Int = when (sortId) {
        "1" -> R.string.name_asc
        "2" -> R.string.name_desc
        "3" -> R.string.value_desc
        else -> R.string.value_asc
    }

    private fun setupRecycler() {
        // Price visibility starts from the chain, false when the chain is null or not EVM, and
        // later changes through applyShowPrices.
        adapter = BalanceAdapter(viewModel.currencySymbol, chain?.showPrices.orFalse())
        binding.recyclerTokenBalances.apply {
            layoutManager = LinearLayoutManager(context)
            adapter = this@EvmTokensFragment.adapter

            addItemDecoration(
                DividerDecoration.create(
                    context.getColorCompat(R.color.dividerColor),
                    size = dpToPx(resources, 1),
                    startInset = dpToPx(resources, 16),
                    endInset = dpToPx(resources, 16),
                    orientation = 1
                )
            )
        }
    }

    private fun observeViewModels() {
        with(viewModel) {
            // Any non-null emission switches to the loading layout; later emissions from other
            // LiveData replace it.
            loadingLiveData.observe(viewLifecycleOwner) { isLoading ->
                isLoading ?: return@observe

                showLoading()
            }

            errorLiveData.observe(viewLifecycleOwner) {
                it ?: return@observe

                // A no-internet error gets the full-screen network view with its own retry; any
                // other error shows only the retry button.
                if (it.isNoInternetError()) {
                    showNetworkError()
                } else {
                    showError()
                }
            }

            // The Boolean chooses between the two empty-state variants in showEmptyState.
            noBalancesLiveData.observe(viewLifecycleOwner) {
                it ?: return@observe

                showEmptyState(it)
            }

            balancesLiveData.observe(viewLifecycleOwner) { balances ->
                balances ?: return@observe

                bindBalances(balances)
            }

            hasMoreLiveData.observe(viewLifecycleOwner) { showMore ->
                showMore ?: return@observe

                binding.showMoreOption.setVisibleOrGone(showMore)
            }

            refreshCompleteLiveData.observe(viewLifecycleOwner) { refreshCompleted ->
                refreshCompleted ?: return@observe

                homeViewModel.showNetworkError()
            }

            // This is the only place where the header layout is chosen; showHeader only makes the
            // header group visible.
            walletFlagLiveData.observe(viewLifecycleOwner) { isManageTokenAvailable ->
                isManageTokenAvailable ?: return@observe

                updateHeader(isManageTokenAvailable)

            }
        }

        with(homeViewModel) {
            // Each non-null ready signal reloads balances without a refresh, while dismissed
            // forces a refresh.
            ready.observe(viewLifecycleOwner) { isReady ->
                isReady ?: return@observe

                viewModel.reloadBalances(isRefresh = false)
            }

            dismissed.observe(viewLifecycleOwner) { isDismissed ->
                isDismissed ?: return@observe

                viewModel.forceRefreshBalances()
            }

            // The refreshing value is used as the price-visibility flag for the adapter, not as a
            // spinner state.
            refreshing.observe(viewLifecycleOwner) {
                it ?: return@observe

                applyShowPrices(it)
            }
        }

        // On each new id it stores the id, tracks its label and asks the view model to re-sort.
        // The header text changes only when bindManageHeader runs again.
        balanceSelectionViewModel.selectedId.observe(viewLifecycleOwner) {
            it ?: return@observe
            currentSortId = it
            val sortLabelResId = getSortTypeEventResId(currentSortId)
            val label = this@EvmTokensFragment.getString(sortLabelResId)
            trackSortLabel(label)
            viewModel.sortTokens(currentSortId)
        }
    }

    private fun updateHeader(isManageTokenAvailable: Boolean) {
        when (isManageTokenAvailable) {
            true -> bindManageHeader()
            else -> bindBalancesHeader()
        }
    }

    private fun trackSortLabel(label: String) {
        viewModel.trackTokensSorted(label)
    }

    /**
     * Does nothing if the adapter has not been created yet.
     */
    private fun applyShowPrices(showPrices: Boolean) {
        adapter?.setShowPrices(showPrices)
    }

    /**
     * Switches to the content layout before submitting, so the list is visible when the rows
     * arrive.
     */
    private fun bindBalances(balances: List<Balance>) {
        showBalancesContent()
        adapter?.submitBalances(balances)
    }

    private fun showBalancesContent() {
        hideShimmer()
        showHeader()

        binding.recyclerTokenBalances.showView()

        binding.retryBalances.hideView()
        binding.emptyView.root.hideView()
        binding.genericErrorView.hideView()
    }

    /**
     * True means there are no tokens at all: the header is hidden and the buy-crypto action is
     * offered. False means tokens exist but all are disabled: the header stays visible and the
     * manage action is offered.
     */
    private fun showEmptyState(isNoTokenList: Boolean) {
        hideShimmer()
        binding.headerViewGroup.setGoneIf(isNoTokenList)
        binding.recyclerTokenBalances.hideView()
        binding.retryBalances.hideView()

        when {
            isNoTokenList -> {
                bindEmptyView(
                    drawableRes = R.drawable.ic_empty_tokens,
                    title = getString(R.string.tokens_appear_here),
                    action = getString(R.string.quick_action_buy_crypto),
                    isManage = false
                )
            }

            else -> {
                bindEmptyView(
                    drawableRes = R.drawable.ic_empty_manage_token,
                    title = getString(R.string.all_tokens_disabled),
                    action = getString(R.string.manage_tokens),
                    isManage = true
                )
            }
        }
    }

    private fun bindEmptyView(@DrawableRes drawableRes: Int, title: String, action: String, isManage: Boolean) {
        binding.emptyView.apply {
            root.showView()

            titleImage.setImageFromState(Logo.DrawableResLogo(drawableRes))

            titleText.setText(title)

            actionText.apply {
                // Visible only when the chain supports a fiat ramp, in both variants including
                // manage; a null wallet or chain hides it.
                setVisibleOrGone(loadedWallet?.chain?.supportsFiatRamp().orFalse())
                text = action
                setOnClick {
                    if (isManage) {
                        openManageAssets()
                    } else {
                        BuyCryptoDestination().launchFromFragment(this@EvmTokensFragment)
                    }
                }
            }
        }
    }

    /**
     * Shows only the retry button. Unlike showNetworkError, the generic error view stays hidden.
     */
    private fun showError() {
        hideShimmer()
        hideHeader()

        binding.recyclerTokenBalances.hideView()
        binding.showMoreOption.hideView()
        binding.retryBalances.showView()
        binding.emptyView.root.hideView()
        binding.genericErrorView.hideView()
    }

    /**
     * Each time content is shown, the chain is passed to updateWalletFlag; the header layout
     * follows when walletFlagLiveData emits.
     */
    private fun showHeader() {
        binding.headerViewGroup.showView()
        viewModel.updateWalletFlag(chain)
    }

    private fun showNetworkError() {
        hideShimmer()
        hideHeader()

        binding.recyclerTokenBalances.hideView()
        binding.showMoreOption.hideView()
        binding.retryBalances.hideView()
        binding.emptyView.root.hideView()
        binding.genericErrorView.showView()

        // The no-network view carries its own retry, which forces a refresh in the same way as the
        // retry button and swipe-to-refresh.
        binding.genericErrorView.setConfig(
            StatusState.NoNetwork(
                onClick = {
                    viewModel.forceRefreshBalances()
                }
            )
        )
    }

    private fun showLoading() {
        showShimmer()
        hideHeader()

        binding.recyclerTokenBalances.hideView()
        binding.showMoreOption.hideView()
        binding.retryBalances.hideView()
        binding.emptyView.root.hideView()
        binding.genericErrorView.hideView()
    }

    private fun showShimmer() {
        binding.shimmerTokenBalancesContainer.let {
            it.showView()
            it.startShimmer()
        }
    }

    private fun hideHeader() {
        binding.headerViewGroup.hideView()
    }

    private fun hideShimmer() {
        binding.shimmerTokenBalancesContainer.let {
            it.hideView()
            it.stopShimmer()
        }
    }

    /**
     * Compares the last child's bottom edge with the visible bottom. For example, bottom 2000,
     * height 800 and scrollY 1200 give a difference of 0, which counts as the bottom; one pixel
     * short gives 1, which does not.
     */
    private fun isAtBottom(nestedScrollView: NestedScrollView): Boolean {
        val view = nestedScrollView.getChildAt(nestedScrollView.childCount - 1)
        val diff: Int = view.bottom - (nestedScrollView.height + nestedScrollView.scrollY)
        return diff == 0
    }

    private fun openManageAssets() {
        val intent = Intent(context, ManageAssetsActivity::class.java)

        resultLauncher.launch(intent)
    }

    override fun getLayoutId(): Int = R.layout.fragment_evm_tokens

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentEvmTokensBinding.inflate(inflater, container, false)

        return binding.root
    }

    /**
     * Detaches the adapter from the recycler when the view goes away; setupRecycler builds a new
     * adapter when the view is recreated.
     */
    override fun onDestroyView() {
        super.onDestroyView()

        binding.recyclerTokenBalances.adapter = null
    }

    /**
     * The order matters: the adapter must exist before observers can bind balances or prices, and
     * before the item click is set below.
     */
    override fun setupViews() {
        setupRecycler()
        observeViewModels()
        setupScrollListener()

        binding.swipeRefreshView.apply {
            setProgressBackgroundColorSchemeResource(R.color.primary)
            setColorSchemeResources(R.color.accent)

            setOnRefreshListener {
                viewModel.forceRefreshBalances()
                // The spinner is cleared as soon as the refresh is requested, not when the new
                // balances arrive.
                isRefreshing = false
            }
        }


        // Rows open token details only on EVM chains; otherwise no click handler is set and rows
        // stay inert.
        if (chain?.tokensEnabled.orFalse()) {
            adapter?.setOnItemClick { balance ->
                val intent =
                    EVMTokenDetailsActivity.createIntent(
                        context = requireContext(),
                        balance = balance,
                        loadedWallet = loadedWallet
                    )

                context?.startActivity(intent)
            }
        }

        binding.retryBalances.apply {
            setOnClick { viewModel.forceRefreshBalances() }
        }
    }

    companion object {
        /**
         * A null wallet is allowed and yields a screen without prices or clickable rows.
         */
        fun newInstance(loadedWallet: SimpleWallet?) = EvmTokensFragment().apply {
            arguments = Bundle().apply {
                putParcelable("LOADED_WALLET", loadedWallet)
            }
        }
    }
}

// The names this screen reads the list, the view models and the chain by.
private val FragmentEvmTokensBinding.rootView get() = rootView2
/**
 * Read once, when setupRecycler creates the adapter.
 */
private val EVMTokensViewModel.currencySymbol get() = getCurrencySymbol()
/**
 * The sort id is passed unchanged; the view model interprets it.
 */
private fun EVMTokensViewModel.sortTokens(sortId: String) = setSortOption(sortId)
private val BalanceSelectionViewModel.selectedId get() = getSelectedId()
/**
 * Sets the adapter's price flag directly; refreshing the rows is left to the adapter.
 */
private fun BalanceAdapter.setShowPrices(show: Boolean) { showPrices = show }
private fun BalanceAdapter.setOnItemClick(click: (Balance) -> Unit) { onItemClick = click }
/** Prices and token details come with the balances of EVM chains. */
private val Chain.showPrices get() = isEvm()
/**
 * Uses the same EVM test as showPrices, so prices and token-detail clicks are always enabled
 * together.
 */
private val Chain.tokensEnabled get() = isEvm()
