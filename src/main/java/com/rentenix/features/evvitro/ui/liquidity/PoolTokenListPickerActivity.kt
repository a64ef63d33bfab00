/*
 * Shows a searchable list of token balances from PoolTokenPickerViewModel and returns the tapped
 * one to the caller as an activity result. setupScreen wires the search toolbar and RecyclerView,
 * subscribes to the view model's tokens stream, then asks it to load. Each OperationResult state
 * decides which of the shimmer loader, the list and the error view is visible, and a success
 * rebuilds every adapter row. The error views' retry actions call loadTokens again, while clearing
 * the search text closes the screen without setting a result.
 */
package com.rentenix.features.evvitro.ui.liquidity

import android.content.Intent
import androidx.recyclerview.widget.LinearLayoutManager
import app.chain.account.TokenBalance
import app.listadapter.ItemAdapter
import ui.base.BaseActivity
import com.rentenix.R
import app.ui.binding.PoolTokenListPickerBinding
import app.genericlist.GenericListItemModel
import ethereum.lending.PoolTokenPickerViewModel
import ui.list.EmptyStateItem
import ui.list.GenericListItem
import ui.list.MarginLineDividerItem
import app.common.listitem.ItemLogoConfig
import app.common.listitem.Logo
import app.common.listitem.TextSource
import app.network.OperationResult
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.ui.state.StatusState
import app.ui.state.TextCleared
import app.wallet.util.createMainText
import app.wallet.util.createSubText
import app.wallet.util.toRoundedPlainString
import app.wallet.util.formatCurrencyString
import app.wallet.util.getStringRes
import app.wallet.util.hideView
import app.wallet.util.isZeroString
import app.wallet.util.showView
class PoolTokenListPickerActivity : BaseActivity() {

    companion object

    private val adapter: ItemAdapter by lazy { ItemAdapter() }
    private val viewModel: PoolTokenPickerViewModel by viewModel()
    /**
     * Assigned in initBinding, which setupScreen calls first, so every later use of binding
     * depends on that order.
     */
    lateinit var binding: PoolTokenListPickerBinding

    override fun getLayoutId(): Int = R.layout.activity_pool_token_list_picker

    override fun setupScreen() {
        initBinding()
        binding.apply {
            searchToolbar.apply {
                setSearchData(getStringRes(R.string.search_tokens))
                setOnChangeListener {
                    // Clearing the search closes the picker instead of resetting the filter, so
                    // the caller gets no selected token.
                    if (it is TextCleared) {
                        finish()
                    } else {
                        viewModel.filterTokens(it.text)
                    }
                }
            }

            recyclerView.apply {
                layoutManager = LinearLayoutManager(context)
                adapter = this@PoolTokenListPickerActivity.adapter
            }
        }

        observeState()
        loadTokens()
    }

    private fun observeState() {
        // The observer is tied to this activity's lifecycle, and any state not listed below leaves
        // the screen as it is.
        viewModel.tokens.observe(this) {
            when (it) {
                is OperationResult.Idle -> showLoading()
                is OperationResult.Success -> {
                    // An empty success, such as a filter that matches nothing, is shown as an
                    // empty-state row inside the list rather than through the error view.
                    if (it.data.isEmpty()) {
                        showEmptyState()
                    } else {
                        showContent()
                        bindTokens(it.data)
                    }
                }
                is OperationResult.ErrorCode -> showError(it.errorCode)
                is OperationResult.Initial -> showNetworkError()
                else -> Unit
            }
        }
    }

    private fun initBinding() {
        binding = PoolTokenListPickerBinding.inflate(layoutInflater)
        setContentView(binding.root)
    }

    private fun loadTokens() {
        viewModel.loadTokens()
    }

    private fun bindTokens(data: List<TokenBalance>) {
        // Each emission replaces all rows, so filtering redraws the list instead of appending to
        // it.
        adapter.clear()
        data.forEach {
            val token = it.token
            val tokenAmount = it.tokenQuantity.toRoundedPlainString()
            val tokenCurrencyValue = it.tokenCurrencyValue.toRoundedPlainString()
            // Both subtitles are hidden only when the rounded amount and the rounded currency
            // value both read as zero; a nonzero amount with a zero value still shows both.
            val isEmptyBalance = tokenAmount.isZeroString() && tokenCurrencyValue.isZeroString()
            val rowOneText = if (isEmptyBalance) {
                null
            } else {
                createSubText(tokenCurrencyValue.formatCurrencyString(), textStyle = 0)
            }
            val rowTwoText = if (isEmptyBalance) {
                null
            } else {
                createMainText(tokenAmount, textStyle = 1)
            }
            val rowOneTextTitle = createSubText(token.name.toString(), textStyle = 0)
            val rowTwoTextTitle = createMainText(token.tickerSymbol, textStyle = 1)
            val logo = Logo.DefaultLogo(
                ItemLogoConfig(
                    initial = token.tickerSymbol.take(1),
                    imageUrl = token.logoUrl
                )
            )
            val item = GenericListItemModel(
                rowOneTextTitle = rowOneTextTitle,
                rowOneTextSubTitle = rowOneText,
                rowTwoTextTitle = rowTwoTextTitle,
                rowTwoTextSubTitle = rowTwoText,
                firstImage = logo
            )
            // Each token adds two adapter items, a row and then a divider, so adapter positions
            // are not the same as indexes into data.
            adapter.add(GenericListItem(item) { returnSelectedToken(it) })
            adapter.add(MarginLineDividerItem())
        }
    }

    private fun returnSelectedToken(it: TokenBalance) {
        Intent().also { intent ->
            intent.putExtra("extra_token", it)
            // The result is set before finish, and the caller reads the chosen TokenBalance from
            // the "extra_token" extra.
            setResult(RESULT_OK, intent)
        }
        finish()
    }

    private fun showEmptyState() {
        binding.apply {
            genericErrorView.hideView()
            shimmerLoader.hideView()
            recyclerView.showView()
        }
        // The adapter is cleared so that the empty-state item is the only row shown.
        adapter.clear()
        adapter.add(buildEmptyState())
    }

    private fun showError(errorCode: Int) {
        binding.apply {
            shimmerLoader.hideView()
            recyclerView.hideView()
            genericErrorView.apply {
                showView()
                setConfig(
                    StatusState.Error(errorCode) {
                        // The retry action calls loadTokens again instead of reusing the rows
                        // already in the adapter.
                        loadTokens()
                    }
                )
            }
        }
    }

    private fun showLoading() {
        binding.apply {
            genericErrorView.hideView()
            shimmerLoader.showView()
            recyclerView.hideView()
        }
    }

    private fun showNetworkError() {
        binding.apply {
            shimmerLoader.hideView()
            recyclerView.hideView()
            genericErrorView.apply {
                showView()
                setConfig(StatusState.NoNetwork { loadTokens() })
            }
        }
    }

    private fun showContent() {
        binding.apply {
            genericErrorView.hideView()
            shimmerLoader.hideView()
            recyclerView.showView()
        }
    }

    private fun buildEmptyState(): EmptyStateItem {
        return EmptyStateItem(
            Logo.DrawableResLogo(R.drawable.ic_empty_validator),
            TextSource.DefaultText(
                getString(R.string.no_results_found)
            )
        )
    }
}
