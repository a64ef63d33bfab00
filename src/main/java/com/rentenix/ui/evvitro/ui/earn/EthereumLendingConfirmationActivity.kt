/*
 * Shows a confirmation screen for lending one token and hands the chosen amount on to transaction
 * review. The Lending from the launching intent fills the static labels once. Each edit of the
 * amount field goes to EarnConfirmationViewModel, whose timelines LiveData is drawn into three
 * timeline views by list position. The deposit button copies the Lending with the typed amount,
 * logs an analytics event and opens the review screen.
 */
package com.rentenix.ui.evvitro.ui.earn

import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.Observer
import com.rentenix.R
import com.rentenix.core.analytics.EarnDepositEvent
import com.rentenix.core.analytics.SegmentAnalytics
import com.rentenix.core.customview.EarnTimelineView
import com.rentenix.core.customview.TitleSubTitleTextView
import com.rentenix.core.navigation.EthereumLendingConfirmationScreenNavigation
import com.rentenix.core.navigation.TransactionReviewNavigation
import com.rentenix.ui.base.BaseActivity
import com.rentenix.ui.home.presentation.EarnConfirmationViewModel
import com.rentenix.ui.protocols.lending.Lending
import com.rentenix.util.ResourceUtils
import app.wallet.util.loadImage
import com.rentenix.util.onTextChanged
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

class EthereumLendingConfirmationActivity : BaseActivity() {

    companion object {
        /**
         * List positions in the timelines result map to the daysIn, monthIn and yearIn views;
         * entries past index 2 are ignored.
         */
        private const val INDEX_DAYS_IN = 0
        private const val INDEX_MONTHS_IN = 1
        private const val INDEX_YEARS_IN = 2
    }

    private val viewModel by viewModel<EarnConfirmationViewModel>()
    private val segmentAnalytics: SegmentAnalytics by inject()

    /**
     * Parsed from the launching intent on first access and then reused, so lending and the labels
     * all read the same navigation data.
     */
    val args: EthereumLendingConfirmationScreenNavigation by lazy {
        EthereumLendingConfirmationScreenNavigation.from(intent)
    }

    private val lending: Lending by lazy {
        args.lending
    }

    override fun initView() {
        setToolbarTitle(lending.title)

        loadInitialData(lending)

        // Primes the view model with an empty amount before any typing, the same call the text
        // listener repeats on every change.
        viewModel.updateInvestAmount(args.lending, "")
        findViewById<Button>(R.id.bDeposit).setOnClickListener {
            // Takes the field text exactly as typed, possibly empty; the stored lending is left
            // unchanged and only the copy travels to review.
            val finalLending = lending.copy(investToday = findViewById<EditText>(R.id.investTodayField).text.toString())
            segmentAnalytics.track(EarnDepositEvent(lending.logoUrl, lending.symbol))
            TransactionReviewNavigation(finalLending).start(this)
        }

        findViewById<EditText>(R.id.investTodayField).onTextChanged {
            // Passes the original args.lending with the current text, not a copy carrying the
            // amount.
            viewModel.updateInvestAmount(args.lending, it)
        }

        viewModel.timelines.observe(this, Observer {
            // A null list draws nothing; a two-item list fills daysIn and monthIn and leaves
            // yearIn as it was.
            it?.forEachIndexed { index, earnTimeline ->
                when (index) {
                    INDEX_DAYS_IN -> findViewById<EarnTimelineView>(R.id.daysIn).setData(earnTimeline.title, earnTimeline.subtitle, earnTimeline.status)
                    INDEX_MONTHS_IN -> findViewById<EarnTimelineView>(R.id.monthIn).setData(earnTimeline.title, earnTimeline.subtitle, earnTimeline.status)
                    INDEX_YEARS_IN -> findViewById<EarnTimelineView>(R.id.yearIn).setData(earnTimeline.title, earnTimeline.subtitle, earnTimeline.status)
                }
            }
        })
    }

    override fun layoutId(): Int = R.layout.activity_earn_confirmation

    private fun loadInitialData(lending: Lending) {
        findViewById<TextView>(R.id.symbolName).text = lending.name
        // The logo comes from args.logoUrl, while the analytics event uses lending.logoUrl; the
        // placeholder drawable covers loading.
        findViewById<ImageView>(R.id.symbolLogo).loadImage(args.logoUrl, ResourceUtils.getDrawable(this, R.drawable.ic_circle_place_holder))
        // An interestRate of 4.5 shows as "4.5% per year".
        findViewById<TitleSubTitleTextView>(R.id.interestEarningsView).setSubtitle("${lending.interestRate}% per year")
        // Balance and symbol are joined with a space, for example "12.3 ETH".
        findViewById<TitleSubTitleTextView>(R.id.availableBalance).setSubtitle("${args.lending.availableBalance} ${args.lending.symbol}")
        findViewById<TextView>(R.id.investTodayFieldName).text = lending.symbol
    }

}
