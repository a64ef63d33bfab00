package com.rentenix.features.kava.presentation

import com.rentenix.R
import app.navigation2.HomeIntent
import app.navigation2.KavaMintSuccessFailureIntent
import app.ui.binding.TransactionSuccessFailureBinding
import util.createText
import util.createTextWithString
import util.getStringRes
import util.isNotEmpty
import util.openKavaTx
import util.setOnClick
import util.setVisibleOrGone
import ui.base.BaseActivity

class KavaMintSuccessFailureActivity : BaseActivity() {
    lateinit var binding: TransactionSuccessFailureBinding

    private val accountAddress: String? by lazy {
        KavaMintSuccessFailureIntent.parser.fromIntent(intent).txHash
    }

    private val txHash: String by lazy {
        KavaMintSuccessFailureIntent.parser.fromIntent(intent).explorerName
    }

    private fun initBinding() {
        binding = TransactionSuccessFailureBinding.inflate(layoutInflater)
        setContentView(binding.root)
    }

    private fun dismissAndFinish() {
        // Home starts before finish so the task never ends up with no screen to return to.
        HomeIntent().start(this)
        finish();
    }

    override fun setupScreen() {
        initBinding()
        with(binding.transactionResponseLayout) {
            with(contentView) {
                setTitleText(context.createTextWithString(getStringRes(R.string.submitted), style = 6))
                setExtraText(
                    context.createText(
                        getStringRes(R.string.transaction_success_message),
                        isBold = false,
                        style = 1
                    )
                )
            }
            tvTransactionHash.apply {
                // The link row is shown only when accountAddress is non-empty; when it is hidden,
                // the click handler below is still set but cannot be reached.
                setVisibleOrGone(accountAddress.isNotEmpty())
                text = getString(R.string.view_on_chain, txHash)
                setOnClick {
                    // orEmpty passes an empty string when accountAddress is null, so openKavaTx
                    // never receives null.
                    openKavaTx(accountAddress.orEmpty())
                }
            }
        }

        binding.goHomeButton.setOnClickListener {
            dismissAndFinish()
        }
    }

    override fun getLayoutId() = R.layout.activity_transaction_success_failure

    /**
     * After the default back handling, dismissAndFinish also runs, so back always leads to home
     * rather than the previous screen.
     */
    override fun onBackPressed() {
        super.onBackPressed()
        dismissAndFinish()
    }
}
