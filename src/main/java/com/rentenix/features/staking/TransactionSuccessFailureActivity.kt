/*
 * Shows the outcome of a transaction response taken from the launching intent: a success or
 * failure header and icon, a button to the home screen, and a link that opens the transaction in a
 * block explorer. setupScreen inflates the binding and stores the response before showResult,
 * since both the success check and the explorer link read that stored field. Back, the home button
 * and the explorer link all start the home screen.
 */
package com.rentenix.features.staking

import ui.base.BaseActivity
import com.rentenix.R
import com.rentenix.chain.generic.data.TransactionResponse
import com.rentenix.chain.generic.data.isSuccessful
import databinding.ActivityTransactionSuccessFailureBinding
import destinations.HomeDestination
import extensions.createDescriptionText
import extensions.createTitleText
import app.wallet.util.getStringRes
import app.wallet.util.openUrl
import extensions.setLogo
import app.wallet.util.setOnClick
import app.wallet.util.showView
import app.wallet.util.showToast
import app.common.listitem.Logo
import navigation.TransactionResultNavigation

class TransactionSuccessFailureActivity : BaseActivity() {

    lateinit var binding: ActivityTransactionSuccessFailureBinding
    /**
     * Nullable, and read again when the view-transaction link is tapped.
     */
    private var transactionResponse: TransactionResponse? = null
    val args: TransactionResultNavigation by lazy { TransactionResultNavigation.fromIntent(intent) }

    override fun getLayoutId() = R.layout.activity_transaction_success_failure

    override fun setupScreen() {
        inflateLayout()
        transactionResponse = args.transactionResponse
        showResult()
    }

    /**
     * Starts the home screen, then lets the base class handle back.
     */
    override fun onBackPressed() {
        navigateHome()
        super.onBackPressed()
    }

    /**
     * isSuccessful receives the nullable response, so a missing response also reaches one of the
     * two branches.
     */
    private fun showResult() {
        if (isSuccessful(transactionResponse)) {
            showSuccess()
        } else {
            showFailure()
        }
    }

    private fun showFailure() {
        val title = getString(R.string.failed)
        val description = getString(R.string.transaction_failed)
        setupHeader(title, description)
        setupGoToHome()
        setupViewTransaction()
        binding.transactionResponseLayout.ivSuccessFailure.setLogo(Logo.DrawableResLogo(R.drawable.ic_tx_failure))
    }

    private fun showSuccess() {
        val title = getString(R.string.message_tx_submitted)
        val description = getString(R.string.transaction_success)
        setupHeader(title, description)
        setupGoToHome()
        setupViewTransaction()
        binding.transactionResponseLayout.ivSuccessFailure.setLogo(Logo.DrawableResLogo(R.drawable.ic_tx_submitted))
    }

    private fun setupGoToHome() {
        binding.bGoToHome.setOnClick {
            navigateHome()
        }
    }

    /**
     * The link opens a URL made by appending txHash to explorerUrl, so an explorer prefix ending
     * in "/tx/" and hash "ABC" give ".../tx/ABC".
     */
    private fun setupViewTransaction() {
        val viewTransaction = binding.transactionResponseLayout.tvViewTransaction
        viewTransaction.showView()
        viewTransaction.text = viewTransaction.getStringRes(R.string.text_view_transaction)
        viewTransaction.setOnClick {
            // Both parts are checked, because appending a null String? in Kotlin inserts the text
            // "null" into the URL instead of failing.
            if (!transactionResponse?.explorerUrl.isNullOrEmpty() && !transactionResponse?.txHash.isNullOrEmpty()) {
                val url = transactionResponse?.explorerUrl + transactionResponse?.txHash
                // Home is started before the browser is opened, so tapping the link also leaves
                // this screen for home.
                navigateHome()
                openUrl(url)
                return@setOnClick
            }
            // Reached when either part is missing or empty: a toast explains, then home is
            // started.
            showToast(viewTransaction.getStringRes(R.string.error_invalid_tx_id))
            navigateHome()
        }
    }

    private fun inflateLayout() {
        this.binding = ActivityTransactionSuccessFailureBinding.inflate(layoutInflater)
        setContentView(binding.root)
    }

    private fun navigateHome() {
        HomeDestination().start(this)
    }

    private fun setupHeader(title: String, description: String) {
        val headerView = binding.transactionResponseLayout.genericListItemView
        headerView.setTitle(headerView.context.createTitleText(title, textAlignment = 4))
        headerView.setSubtitle(headerView.context.createDescriptionText(description, false, textAlignment = 1))
    }
}
