/*
 * Shows the result screen after a mint transaction is submitted. setupScreen inflates the shared
 * success/failure layout and sets a fixed "submitted" title and success message. It also wires a
 * link row and a home button. Both intent-derived values are parsed lazily from
 * KavaMintSuccessFailureIntent on first use. Leaving by the home button or by back both go through
 * dismissAndFinish.
 */
package com.rentenix.features.kava.presentation

import com.rentenix.R
import app.navigation2.HomeIntent
import app.navigation2.KavaMintSuccessFailureIntent
import app.ui.binding.ActivityTransactionSuccessFailureBinding as TransactionSuccessFailureBinding
import app.wallet.util.createText
import app.wallet.util.createTextWithString
import app.wallet.util.getStringRes
import app.wallet.util.isNotEmpty
import app.wallet.util.openKavaTx
import app.wallet.util.setOnClick
import app.wallet.util.setVisibleOrGone
import ui.base.BaseActivity

class KavaMintSuccessFailureActivity : BaseActivity() {
    lateinit var binding: TransactionSuccessFailureBinding

    /**
     * Taken from the intent's txHash field. A null or empty value hides the link row, and this is
     * the value handed to openKavaTx.
     */
    private val accountAddress: String? by lazy {
        KavaMintSuccessFailureIntent.parser.fromIntent(intent).txHash
    }

    /**
     * Taken from the intent's explorerName field, with null turned into an empty string. It only
     * fills the view_on_chain label.
     */
    private val txHash: String by lazy {
        KavaMintSuccessFailureIntent.parser.fromIntent(intent).explorerName.orEmpty()
    }

    private fun initBinding() {
        binding = TransactionSuccessFailureBinding.inflate(layoutInflater)
        setContentView(binding.root)
    }

    /**
     * Starts the home screen before finishing, so this screen never returns to whatever launched
     * it.
     */
    private fun dismissAndFinish() {
        HomeIntent().start(this)
        finish();
    }

    override fun setupScreen() {
        initBinding()
        with(binding.transactionResponseLayout) {
            with(contentView) {
                setTitleText(context.createTextWithString(getStringRes(R.string.submitted), textSize = 6))
                setExtraText(
                    context.createText(
                        getStringRes(R.string.transaction_success_message),
                        textFont = 2,
                        textSize = 1
                    )
                )
            }
            tvTransactionHash.apply {
                setVisibleOrGone(accountAddress.isNotEmpty())
                text = getString(R.string.view_on_chain, txHash)
                setOnClick {
                    openKavaTx(accountAddress.orEmpty())
                }
            }
        }

        binding.goHomeButton.setOnClickListener {
            dismissAndFinish()
        }
    }

    override fun getLayoutId() = R.layout.activity_transaction_success_failure

    override fun onBackPressed() {
        super.onBackPressed()
        dismissAndFinish()
    }
}
