/*
 * Shows either the general transaction list or, when the launching intent carries a non-blank
 * contract address, the token transactions for that address. initView wires the toolbar, swipe
 * refresh, list and error view, starts the first load, then observes both view-model streams. Each
 * stream maps Loading, Success and Failure onto showProgress, displayTransactions and showError.
 * Pull-to-refresh and the error view's reload repeat the same blank-or-not choice of load. Tapping
 * a row opens the detail screen for that transaction.
 */
package com.rentenix.ui.transactions

import android.view.View
import androidx.annotation.StringRes
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import com.fueled.reclaim.ItemsViewAdapter
import com.rentenix.R
import com.rentenix.core.Resource
import com.rentenix.data.model.eth.Transaction
import com.rentenix.data.model.response.TransactionsResult
import com.rentenix.presentation.base.BaseActivity
import com.rentenix.presentation.items.TransactionItem
import com.rentenix.ui.common.ErrorView
import com.rentenix.ui.transactions.presentation.TransactionsViewModel
import com.rentenix.ui.transactionsdetail.TransactionDetailActivity
import app.wallet.util.hide
import com.rentenix.util.resolveMessage
import app.wallet.util.show
import androidx.appcompat.widget.Toolbar
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.recyclerview.widget.RecyclerView
import android.widget.ProgressBar
import org.koin.androidx.viewmodel.ext.android.viewModel

class TransactionsActivity : BaseActivity(), ErrorView.ReloadListener {

    private val transactionsViewModel: TransactionsViewModel by viewModel()

    /**
     * Set once in initView from the intent extra; null or blank selects the general list, anything
     * else selects token transactions.
     */
    private var contractAddress: String? = null

    private val transactionsAdapter = ItemsViewAdapter()
    /**
     * These getters call findViewById on every access, so they only work once the layout from
     * layoutId is in place.
     */
    private val toolbar get() = findViewById<Toolbar>(R.id.toolbar)
    private val swipeToRefresh get() = findViewById<SwipeRefreshLayout>(R.id.swipeToRefresh)
    private val recyclerTransactions get() = findViewById<RecyclerView>(R.id.recyclerTransactions)
    private val viewError get() = findViewById<ErrorView>(R.id.viewError)
    private val progressBar get() = findViewById<ProgressBar>(R.id.progressBar)

    override fun layoutId(): Int = R.layout.activity_transactions

    override fun initView() {
        contractAddress = intent.getStringExtra(EXTRA_CONTRACT_ADDRESS)

        setSupportActionBar(toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        title = buildTitle(contractAddress)

        swipeToRefresh.apply {
            setProgressBackgroundColorSchemeResource(R.color.primary)
            setColorSchemeResources(R.color.accent)
            setOnRefreshListener {
                // Same rule as the first load: an address of "" or "  " falls back to
                // loadTransactions.
                if (!contractAddress.isNullOrBlank()) {
                    transactionsViewModel.loadTokenTransactions(contractAddress)
                } else {
                    transactionsViewModel.loadTransactions()
                }
            }
        }

        recyclerTransactions.apply {
            layoutManager = LinearLayoutManager(context)
            adapter = transactionsAdapter
        }

        viewError.reloadListener = this

        if (contractAddress.isNullOrBlank()) {
            transactionsViewModel.loadTransactions()
        } else {
            transactionsViewModel.loadTokenTransactions(contractAddress)
        }

        // Both observers share the same progress and error handling, so a Failure from either
        // stream hides the list and shows its resolved message.
        transactionsViewModel.getTransactions().observe(this, Observer {
            it?.apply {
                when (this) {
                    is Resource.Success<TransactionsResult> -> {
                        showProgress(false)
                        showTransactions(data.transactions)
                    }
                    is Resource.Failure -> {
                        showProgress(false)
                        showError(error.resolveMessage())
                    }
                    is Resource.Loading -> showProgress(true)
                }
            }
        })

        transactionsViewModel.getTokenTransactions().observe(this, Observer {
            it?.apply {
                when (this) {
                    is Resource.Success<TransactionsResult> -> {
                        showProgress(false)
                        showTokenTransactions(data.transactions)
                    }
                    is Resource.Failure -> {
                        showProgress(false)
                        showError(error.resolveMessage())
                    }
                    is Resource.Loading -> showProgress(true)
                }
            }
        })
    }

    /**
     * Invoked by ErrorView as its reload listener; it repeats the initial choice of which list to
     * load.
     */
    override fun onReloadData() {
        if (contractAddress.isNullOrBlank()) {
            transactionsViewModel.loadTransactions()
        } else {
            transactionsViewModel.loadTokenTransactions(contractAddress)
        }
    }

    private fun buildTitle(contractAddress: String?): CharSequence {
        return getString(if (contractAddress.isNullOrBlank()) R.string.eth_transactions else R.string.token_transactions)
    }

    private fun showProgress(show: Boolean) {
        if (show) {
            // Use the pull-to-refresh indicator when a list is already on screen
            if (recyclerTransactions.visibility == View.VISIBLE && transactionsAdapter.itemCount > 0) {
                swipeToRefresh.isRefreshing = true
            } else {
                progressBar.show()
                recyclerTransactions?.hide()
                swipeToRefresh?.hide()
            }
            viewError?.hide()
        } else {
            // Both indicators are cleared here, whichever one showProgress(true) used.
            swipeToRefresh.isRefreshing = false
            progressBar?.hide()
        }
    }

    private fun showTransactions(transactions: List<Transaction>) {
        displayTransactions(transactions)
    }

    private fun showTokenTransactions(transactions: List<Transaction>) {
        displayTransactions(transactions)
    }

    private fun displayTransactions(transactions: List<Transaction>) {
        // Clearing first makes each Success replace the list rather than append to it.
        transactionsAdapter.removeAllItems()

        transactions.forEach {
            // Each row gets the view model's pages at build time and a click callback that opens
            // the detail screen for its own transaction; the position argument is ignored.
            transactionsAdapter.addItem(TransactionItem(it, transactionsViewModel.getPages(),
                    { item: Transaction, _: Int ->
                        startActivity(TransactionDetailActivity.newIntent(this, item))
                    }))
        }

        // Restores the containers that showProgress or showError may have hidden.
        recyclerTransactions.show()
        swipeToRefresh.show()
    }

    /**
     * The id comes from resolveMessage applied to the failure's error.
     */
    private fun showError(@StringRes errorMessageId: Int) {
        recyclerTransactions.hide()
        swipeToRefresh.hide()
        viewError.show()
        viewError.setErrorMessage(errorMessageId)
    }

    companion object {

        /**
         * Intent key for the contract address; when it is absent, getStringExtra yields null and
         * the general list is loaded.
         */
        private const val EXTRA_CONTRACT_ADDRESS = "EXTRA_CONTRACT_ADDRESS"

    }

}
