/*
 * Shows a review screen for a pending protocol action, built entirely from the navigation
 * arguments in the launching Intent. The toolbar gets a title and up navigation, and a detail line
 * and token icon are filled in. The primary button opens a wallet picker bottom sheet that
 * receives the transactions, action type and amount.
 */
package com.rentenix.ui.protocols.maker

import android.widget.Button
import android.widget.ImageView
import com.rentenix.R
import com.rentenix.base.activity.BaseActivity
import com.rentenix.core.bottomsheet.WalletPickerBottomSheet
import com.rentenix.core.customview.TitleSubTitleTextView
import com.rentenix.core.navigation.TransactionsReviewScreenNavigation
import com.rentenix.util.loadUrl

class ActionsReviewActivity : BaseActivity() {
    /**
     * Parsed from the Intent on first access, so it must not be read before the Activity has its
     * Intent.
     */
    val args: TransactionsReviewScreenNavigation by lazy {
        TransactionsReviewScreenNavigation.fromIntent(intent)
    }

    private fun showWalletsBottomSheet() {
        val bottomSheet = WalletPickerBottomSheet().withArgs(
            args.transactions(),
            args.actionType(),
            args.amount()
        )
        bottomSheet.show(supportFragmentManager, bottomSheet.tag)
    }

    override fun initView() {
        setSupportActionBar(findViewById(R.id.toolbar))
        supportActionBar?.apply {
            title = getString(R.string.title_transactions_review)
            setDisplayHomeAsUpEnabled(true)
            setDisplayShowHomeEnabled(true)
        }
        // Joins amount, symbol and protocol name with single spaces, e.g. amount 10, symbol ABC,
        // protocol P gives "10 ABC P".
        findViewById<TitleSubTitleTextView>(R.id.tokenDetail).setDetails("${args.amount()} ${args.tokenSymbol()} ${args.protocolName()}")
        findViewById<ImageView>(R.id.tokenBadge).loadUrl(args.tokenIconUrl())

        findViewById<Button>(R.id.primaryActionButton).setOnClickListener {
            showWalletsBottomSheet()
        }
    }

    override fun layoutId() = R.layout.activity_actions_review
}
