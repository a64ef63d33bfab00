/*
 * Displays one transaction that arrives as a parcelable in the launch intent. initView checks for
 * that extra, sets up the toolbar and reload listener, stores the address used for direction,
 * starts a load and then observes the view model's result. Loading shows the progress bar. Error
 * hides the content and shows ErrorView with a mapped message. Success fills every field from the
 * intent's transaction. A reload from ErrorView calls load again, and the same observer handles
 * the new result.
 */
package com.rentenix.ui.transactionsdetail

import android.view.View
import android.widget.ProgressBar
import android.widget.TextView
import androidx.core.widget.NestedScrollView
import androidx.lifecycle.Observer
import com.rentenix.R
import com.rentenix.ViewIds
import com.rentenix.base.ui.BaseActivity
import com.rentenix.core.Resource
import com.rentenix.data.model.eth.Transaction
import com.rentenix.data.model.eth.TransactionFormatter
import com.rentenix.ui.common.ErrorView
import com.rentenix.ui.transactionsdetail.presentation.TransactionDetailViewModel
import com.rentenix.util.ErrorMessages
import com.rentenix.util.ViewUtils
import com.rentenix.util.setEllipsizedText
import pm.gnosis.blockies.BlockiesImageView
import u.e.b.a.e.a.b

class TransactionDetailActivity : BaseActivity(), ErrorView.ReloadListener{
    companion object

    // Resolved from the dependency container for this activity
    private val transactionDetailViewModel: TransactionDetailViewModel by lazy(LazyThreadSafetyMode.NONE) {
        b.b(this, TransactionDetailViewModel::class, null, null)
    }
    /**
     * Non-null once initView has passed its check.
     */
    private var transaction: Transaction? = null
    private var defaultAddress: String? = null

    /**
     * The cast fails if the field is still null, so showTransaction may only run after initView
     * has assigned it.
     */
    private fun defaultAddress(): String = defaultAddress as String

    override fun layoutId(): Int = R.layout.activity_transaction_detail

    override fun initView() {
        // Missing intents and missing extras both end up as null here and are rejected just below.
        transaction = if (intent != null) intent.getParcelableExtra("EXTRA_TRANSACTION") else null
        if (transaction == null) {
            // The activity cannot start without the extra, so the screen never renders in a
            // half-filled state.
            throw IllegalArgumentException("Detail Activity requires a transaction hash@")
        }
        setSupportActionBar(findViewById(ViewIds.toolbar))
        if (supportActionBar != null) {
            supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        }
        title = getString(R.string.transaction)

        findViewById<ErrorView>(ViewIds.errorView).setReloadListener(this)

        defaultAddress = transactionDetailViewModel.hash()
        // Calling load before observe does not lose an early result. The observer receives the
        // latest LiveData value once it becomes active.
        transactionDetailViewModel.load()
        transactionDetailViewModel.transactionLiveData().observe(this, Observer {
            it?.let { resource ->
                when (resource) {
                    is Resource.Success -> {
                        showProgress(false)
                        // The payload of the resource is not read. The displayed data comes from
                        // the transaction taken from the intent.
                        showTransaction(transaction as Transaction)
                    }
                    is Resource.Loading -> showProgress(true)
                    is Resource.Error -> {
                        showProgress(false)
                        showError(ErrorMessages.getMessageId(resource.throwable))
                    }
                }
            }
        })
    }
    /**
     * Results of a retry go through the observer that initView registered.
     */
    override fun onReloadData() {
        transactionDetailViewModel.load()
    }

    fun showError(errorMessageId: Int) {
        // Error and content are mutually exclusive: the content is hidden while the error view is
        // shown.
        val scrollView = findViewById<NestedScrollView>(ViewIds.layoutTransaction)
        ViewUtils.hide(scrollView)
        val errorView = findViewById<ErrorView>(ViewIds.errorView)
        ViewUtils.show(errorView)
        findViewById<ErrorView>(ViewIds.errorView).setErrorMessage(errorMessageId)
    }

    fun showProgress(show: Boolean) {
        // The error view is hidden even when show is false. As a result, both a new Loading and a
        // Success clear a previous error.
        val errorView = findViewById<ErrorView>(ViewIds.errorView)
        ViewUtils.hide(errorView)
        val progressBar = findViewById<ProgressBar>(ViewIds.progress)
        progressBar.visibility = if (show) View.VISIBLE else View.GONE
    }

    fun showTransaction(transaction: Transaction) {
        // A safe call is used here, so a layout without this view is simply skipped.
        findViewById<NestedScrollView>(ViewIds.layoutTransaction)?.let {
            ViewUtils.show(it)
        }

        // Direction decides both the sign and the colour. For example, an incoming value "1.5" is
        // shown as "+ 1.5" in teal, and an outgoing one as "- 1.5" in red.
        val operation = if (transaction.isIncoming(defaultAddress())) "+" else "-"
        val textColorId = if (transaction.isIncoming(defaultAddress())) R.color.teal else R.color.red_A700
        // Only the colour is set here. The value text is written further down, where operation is
        // combined with the amount.
        findViewById<TextView>(ViewIds.transaction_value).apply {
            setTextColor(ViewUtils.getColor(this@TransactionDetailActivity, textColorId))
        }

        findViewById<BlockiesImageView>(ViewIds.image_blockie)?.apply {
            setAddress(transaction.getCounterparty(defaultAddress()))
        }

        findViewById<TextView>(ViewIds.transaction_source_label).apply {
            text = transaction.getLabel(defaultAddress())
        }

        findViewById<TextView>(ViewIds.transaction_date).apply {
            text = TransactionFormatter.formatDate(transaction.timestamp)
        }

        findViewById<TextView>(ViewIds.transaction_block).apply {
            text = transaction.blockNumber
        }
        findViewById<TextView>(ViewIds.transaction_hash).apply {
            setEllipsizedText(this, TransactionFormatter.formatHash(transaction.hash))
        }
        findViewById<TextView>(ViewIds.transaction_value).apply {
            text = "$operation ${transaction.value}"
        }
        findViewById<TextView>(ViewIds.transaction_fiat_price).apply {
            // The symbol is prepended with no space. A symbol "$" and a fiat value "12.30" show
            // "$12.30".
            text = transactionDetailViewModel.currencySymbol() + transaction.fiatValue
        }
        findViewById<TextView>(ViewIds.transaction_destination).apply {
            text = defaultAddress()
        }
        // The source shows the counterparty and the destination shows the stored address, whatever
        // the direction.
        findViewById<TextView>(ViewIds.transaction_source).apply {
            text = transaction.getCounterparty(defaultAddress())
        }
        findViewById<TextView>(ViewIds.transaction_fee).apply {
            text = transactionDetailViewModel.currencySymbol() + transaction.fee
        }
        // Tapping the hash opens a web page whose URL is built from the transaction hash.
        findViewById<TextView>(ViewIds.transaction_hash).setOnClickListener{
            ViewUtils.openUrl(this@TransactionDetailActivity, "https://etherscan.io/tx/${transaction.hash}")
        }
    }
}
