/*
 * Shows a review screen for a pending action. Arguments are read from the launching intent and
 * used to fill the toolbar, a token row with the amount and image, and a fee row. Tapping the
 * primary button opens a wallet picker sheet. setupScreen must inflate the binding first, because
 * every later step reads the lateinit binding.
 */
package com.rentenix.features.protocols.maker.presentation

import ui.base.BaseActivity
import com.rentenix.R
import app.ui.binding.ActivityActionsReviewBinding
import app.common.listitem.TextSource
import app.navigation2.ActionsReviewDestination
import util.createTextPlain
import util.createTextWithLabel
import app.wallet.util.loadImage
import app.swap.ui.WalletPickerSheet

class ActionsReviewActivity : BaseActivity() {
    /**
     * Parsed lazily, so the intent is only read the first time setupScreen or the click handler
     * needs it.
     */
    val args by lazy { ActionsReviewDestination.fromIntent(intent) }

    lateinit var binding: ActivityActionsReviewBinding

    override fun getLayoutId(): Int {
        return R.layout.activity_actions_review
    }

    override fun setupScreen() {
        inflateBinding()

        setSupportActionBar(binding.toolbar.toolbar)
        supportActionBar?.apply {
            title = getString(R.string.title_transactions_review)
            setDisplayHomeAsUpEnabled(true)
            setDisplayShowHomeEnabled(true)
        }

        // Joins screen name, amount and token name with single spaces; for example "Deposit",
        // "1.5" and "DAI" give "Deposit 1.5 DAI".
        binding.tokenDetail.setTextRowOne(TextSource.DefaultText("${args.fromScreenName} ${args.inputValue} ${args.tokenName}"))

        loadImage(binding.tokenBadge, args.tokenImageUrl)

        // The sheet is only built on tap, so nothing from transactionParams is used until the user
        // confirms.
        binding.primaryActionButton.setOnClickListener { showConfirmSheet() }

        binding.transactionFeeView.apply {
            setTextRowOne(
                context.createTextPlain(
                    getString(R.string.transaction_review_transaction_fees),
                    textStyle = 0
                )
            )

            setTextRowTwo(
                context.createTextWithLabel(
                    getString(R.string.transaction_fees_value),
                    textStyle = 1
                )
            )
        }
    }

    private fun inflateBinding() {
        binding = ActivityActionsReviewBinding.inflate(layoutInflater)
        setContentView(binding.root)
    }

    private fun showConfirmSheet() {
        // Hands the transaction parameters, event parameters and source screen name to the sheet,
        // then shows it under the sheet's own tag.
        val sheet = WalletPickerSheet().newInstance(
            args.transactionParams,
            eventArgs = args.eventParameters,
            screenName = args.fromScreenName
        )
        sheet.show(this.supportFragmentManager, sheet.tag)
    }
}
