/*
 * Lists the selected wallet's token balances, lets the user filter them through the search toolbar
 * and toggle per-token flags, and returns those flags to the caller when the screen is left with
 * back. setupScreen wires the toolbar, refresh and list before asking the view model for the
 * selected wallet and observing balances, so the adapter exists when data arrives. Adapter
 * callbacks fill two maps keyed by contract address. These maps are passed to the adapter on every
 * update and returned as the activity result in onBackPressed.
 */
package com.rentenix.features.ethereum.presentation

import android.content.Intent
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.assets.AssetSelectionAdapter
import app.assets.ManageAssetsViewModel
import ui.base.BaseActivity
import com.rentenix.R
import com.rentenix.chain.ethereum.data.Balance
import app.ui.binding.ActivityManageAssetsBinding
import decoration.DividerDecoration
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.ui.state.TextDeleted
import app.wallet.util.dpToPx
import app.wallet.util.getColorCompat
import app.wallet.util.getStringRes
import app.wallet.util.isNotEmpty
class ManageAssetsActivity : BaseActivity() {

    companion object

    private val viewModel by viewModel<ManageAssetsViewModel>()
    lateinit var binding: ActivityManageAssetsBinding
    private lateinit var itemsAdapter: AssetSelectionAdapter
    /**
     * Filled by the adapter's onSelectedChanged callback. It holds only tokens the user has
     * touched, so an untouched token has no entry.
     */
    private val starredFlags = hashMapOf<String, Boolean>()
    /**
     * Filled by the adapter's onStarredChanged callback. Both maps keep their entries across
     * filter changes because showBalances passes the same instances each time.
     */
    private val visibleFlags = hashMapOf<String, Boolean>()

    override fun getLayoutId(): Int = R.layout.activity_manage_assets

    override fun setupScreen() {
        initBinding()
        setupToolbar()
        setupRefresh()
        setupRecyclerView()
        viewModel.fetchSelectedWallet()
        observeManageAssetsBalance()
    }

    private fun setupRecyclerView() {
        binding.recyclerManageAssets.apply {
            layoutManager = LinearLayoutManager(context)

            itemsAdapter = AssetSelectionAdapter()
            this.adapter = itemsAdapter

            addItemDecoration(
                DividerDecoration.create(
                    color = context.getColorCompat(R.color.dividerColor),
                    size = resources.dpToPx(1),
                    startInset = resources.dpToPx(16),
                    endInset = resources.dpToPx(16),
                    orientation = 1
                )
            )

            itemsAdapter.onSelectedChanged = { balance, isSelected ->
                if (balance.contractAddress.isNotEmpty()) {
                    starredFlags[balance.contractAddress as String] = isSelected
                }
            }

            itemsAdapter.onStarredChanged = { balance, isSelected ->
                if (balance.contractAddress.isNotEmpty()) {
                    visibleFlags[balance.contractAddress as String] = isSelected
                }
            }
        }
    }

    private fun setupRefresh() {
        binding.swipeToRefresh.apply {
            isRefreshing = false
            // The pull gesture only clears the spinner; nothing is reloaded.
            setOnRefreshListener {
                stopRefreshing(this)
            }
        }
    }

    private fun setupToolbar() {
        binding.searchToolbar.apply {
            setTitle(getStringRes(R.string.manage_tokens))
            setOnChangeListener { change ->
                when (change) {
                    is TextDeleted -> onBackPressed()
                    else -> viewModel.filterBalances(change.text)
                }
            }
        }
    }

    private fun stopRefreshing(layout: SwipeRefreshLayout) {
        layout.isRefreshing = false
    }

    private fun observeManageAssetsBalance() {
        viewModel.balancesLiveData.observe(this) {
            it?.let { list -> showBalances(list) }
        }
    }

    private fun showBalances(balances: List<Balance>) {
        // Starred tokens come first and each group keeps its incoming order; for example, [A, B*,
        // C, D*] becomes [B*, D*, A, C].
        val starred = balances.filter { it.isStarred }
        val notStarred = balances.filter { !it.isStarred }
        itemsAdapter.updateData(
            starred + notStarred,
            starredFlags,
            visibleFlags
        )
        // Counts every balance in the emitted list, starred or not.
        binding.tvTokenCount.text = getString(R.string.token_count, balances.size)
    }

    private fun initBinding() {
        binding = ActivityManageAssetsBinding.inflate(layoutInflater)
        setContentView(binding.root)
    }

    override fun onBackPressed() {
        // return the changed flags as the activity result
        Intent().let {
            // The two maps go back under these keys, and the caller has to read the same keys.
            // setResult runs before super.onBackPressed so the result is in place before the
            // activity finishes.
            it.putExtra("2222", starredFlags)
            it.putExtra("3333", visibleFlags)
            setResult(RESULT_OK, it)
        }
        super.onBackPressed()
    }

}
