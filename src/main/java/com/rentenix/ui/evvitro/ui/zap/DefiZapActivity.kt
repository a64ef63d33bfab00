/*
 * Shows the list of zaps that the view model loads and switches the screen between loading, list,
 * empty and error states as the view model's state changes. initView sets up the swipe layout and
 * the adapter, asks the view model to load, then observes its state through the nested observer.
 * Each Success state rebuilds the adapter's items, and tapping an item opens the explore screen
 * for that zap. The swipe gesture and the error view's reload listener lead back to onReloadData,
 * which asks for a fresh load.
 */
package com.rentenix.ui.evvitro.ui.zap

import androidx.annotation.StringRes
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import com.rentenix.R
import com.rentenix.core.Resource
import com.rentenix.core.chain.toChain
import com.rentenix.core.navigation.ExploreZapScreenNavigation
import com.rentenix.data.model.ZapStats
import com.rentenix.ui.base.BaseActivity
import com.rentenix.ui.common.EmptyView
import com.rentenix.ui.common.ErrorView
import com.rentenix.ui.evvitro.presentation.DefiZapViewModel
import com.rentenix.ui.items.ZapItemViewModel
import com.rentenix.util.ErrorMessages
import app.wallet.util.hide
import app.wallet.util.show
import com.fueled.reclaim.ItemsViewAdapter
import android.widget.ProgressBar
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.recyclerview.widget.RecyclerView
import org.koin.androidx.viewmodel.ext.android.viewModel

class DefiZapActivity : BaseActivity(), ErrorView.ReloadListener, EmptyView.EmptyViewListener {


    private val defiZapViewModel: DefiZapViewModel by viewModel()
    /**
     * These getters call findViewById on every access rather than caching, so they only work once
     * the layout is set.
     */
    private val progressBar get() = findViewById<ProgressBar>(R.id.progressBar)
    private val swipeToRefresh get() = findViewById<SwipeRefreshLayout>(R.id.swipeToRefresh)
    private val viewEmpty get() = findViewById<EmptyView>(R.id.viewEmpty)
    private val viewError get() = findViewById<ErrorView>(R.id.viewError)
    private val recyclerZaps get() = findViewById<RecyclerView>(R.id.recyclerZaps)

    private val defiZapAdapter by lazy {
        ItemsViewAdapter()
    }

    /**
     * Each show method leaves exactly one of progress, list, empty and error visible.
     */
    private fun showError(@StringRes errorMessage: Int) {
        progressBar.hide()
        swipeToRefresh.hide()
        viewEmpty.hide()
        viewError.show()
        viewError.setErrorMessage(errorMessage)
    }

    private fun showItems() {
        progressBar.hide()
        swipeToRefresh.show()
        // This stops the pull-to-refresh spinner that a swipe started, once new data arrives.
        swipeToRefresh.isRefreshing = false
        viewEmpty.hide()
        viewError.hide()
    }

    private fun showProgress() {
        progressBar.show()
        swipeToRefresh.hide()
        viewEmpty.hide()
        viewError.hide()
    }

    private fun showEmpty() {
        progressBar.hide()
        swipeToRefresh.hide()
        viewEmpty.show()
        viewError.hide()
    }

    private fun setAdapter() {
        recyclerZaps.run {
            layoutManager = LinearLayoutManager(this@DefiZapActivity)
            adapter = defiZapAdapter
        }
    }

    override fun initView() {
        setToolbarTitle(R.string.label_defizap_uppercase)

        swipeToRefresh?.run {
            setProgressBackgroundColorSchemeResource(R.color.primary)
            setColorSchemeResources(R.color.accent)
            setOnRefreshListener {
                onReloadData()
            }
        }

        setAdapter()
        // The load starts before the observer is attached, so the first state may arrive before
        // observing begins.
        defiZapViewModel.loadZaps()

        viewError?.setReloadListener(this)
        viewEmpty?.setEmptyListener(this)

        // The observer is bound to this activity's lifecycle, so state changes reach it only while
        // the activity is active.
        defiZapViewModel.state().observe(this, DefiZapStateObserver(this))

        recyclerZaps?.run {
            layoutManager = LinearLayoutManager(context)
            adapter = adapter
        }
    }

    override fun layoutId(): Int = R.layout.activity_defi_zap

    override fun onReloadData() {
        defiZapViewModel.loadZaps()
    }

    class DefiZapStateObserver<T>(private val activity: DefiZapActivity) : Observer<T> {
        override fun onChanged(t: T) {
            // A null state is ignored. A state that is none of the four Resource kinds is also
            // ignored.
            t?.let {
                if (it is Resource.Success<*>) {
                    activity.showItems()

                    // Old items are cleared first, so each Success replaces the list rather than
                    // appending duplicates.
                    activity.defiZapAdapter.removeAllItems()
                    // Success data must be a ZapStats, or this cast throws a ClassCastException.
                    val zapStats = it.data as ZapStats
                    val wallet = zapStats.wallet

                    // Each item's click lambda captures its own zap and the shared wallet, so the
                    // explore screen gets that zap with the wallet's address and the chain derived
                    // from legacy().
                    zapStats.zapList.forEach { zap ->
                        activity.defiZapAdapter.addItem(
                            ZapItemViewModel(zap) {
                                ExploreZapScreenNavigation(
                                    zap,
                                    wallet.address(),
                                    toChain(wallet.legacy())
                                ).navigate(activity)
                            }
                        )
                    }

                } else if (it is Resource.Error) {
                    // The error's throwable is mapped to a string resource for the error view.
                    activity.showError(ErrorMessages.messageRes(it.throwable))
                } else if (it is Resource.Loading) {
                    activity.showProgress()
                } else if (it is Resource.ResourceEmpty) {
                    activity.showEmpty()
                }
            }
        }
    }
}
