/*
 * Shows the user's profile on a toolbar screen with up navigation. initView starts the fetch
 * through the view model and then observes its userProfile LiveData. Each non-null profile fills
 * four name and contact rows and a KYC status block. The title and description default to the
 * verified texts and are swapped only for the exact status strings "SUBMITTED" or "REJECTED".
 * Those two statuses also restyle the status views.
 */
package com.rentenix.ui.home.ui.assets

import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Observer
import com.rentenix.R
import com.rentenix.ViewIds
import com.rentenix.base.activity.BaseActivity
import com.rentenix.core.customview.TitleSubTitleTextView
import com.rentenix.data.remote.model.TransakUserProfile
import com.rentenix.ui.home.ui.assets.presentation.TransakProfileViewModel
import com.rentenix.util.ResourceUtils
import org.koin.androidx.viewmodel.ext.android.viewModel

class TransakProfileActivity : BaseActivity() {

    /**
     * Koin supplies this view model and scopes it to this activity.
     */
    private val viewModel: TransakProfileViewModel by viewModel()

    override fun layoutId() = R.layout.activity_transak_profile

    override fun initView() {
        // The toolbar must be set before supportActionBar is read. Otherwise ab is null and the
        // title and up-button setup in run is skipped.
        setSupportActionBar(findViewById(ViewIds.toolbar))
        val ab = supportActionBar
        ab?.run {
            title = getString(R.string.title_transak_profile)
            setDisplayHomeAsUpEnabled(true)
            setDisplayShowHomeEnabled(true)
        }
        // Fetching before observing loses nothing, because LiveData delivers its latest value to
        // an observer once it becomes active.
        viewModel.fetchUserProfile()
        observe()
    }

    private fun observe() {
        viewModel.userProfile.observe(this, Observer<TransakUserProfile> { user ->
            user?.let {
                findViewById<TitleSubTitleTextView>(ViewIds.tvFirstName).setSubTitle(user.firstName)
                findViewById<TitleSubTitleTextView>(ViewIds.tvLastName).setSubTitle(user.lastName)
                findViewById<TitleSubTitleTextView>(ViewIds.tvEmail).setSubTitle(user.email)
                findViewById<TitleSubTitleTextView>(ViewIds.tvMobileNumber)
                    .setSubTitle(user.mobileNumber)
                // Any other kycStatus keeps these verified texts, including null or a differently
                // cased value such as "submitted".
                var title = getString(R.string.transak_kyc_verified)
                // Each description joins two string resources with a newline, so it shows as two
                // lines.
                var description = getString(R.string.transak_kyc_verified_description_line1) + "\n" +
                    getString(R.string.transak_kyc_verified_description_line2)
                if (user.kycStatus == "SUBMITTED") {
                    title = getString(R.string.transak_kyc_submitted)
                    description = getString(R.string.transak_kyc_submitted_description_line1) + "\n" +
                        getString(R.string.transak_kyc_submitted_description_line2)
                    // Submitted swaps the background and clears the image source; the container
                    // and text colours keep their layout values.
                    findViewById<ImageView>(ViewIds.ivKycStatus).background =
                        ResourceUtils.getDrawable(this, R.drawable.ic_account_unverified)
                    // Clearing the image source leaves only the background drawable visible in the
                    // status icon.
                    findViewById<ImageView>(ViewIds.ivKycStatus).setImageDrawable(null)
                } else if (user.kycStatus == "REJECTED") {
                    title = getString(R.string.transak_kyc_rejected)
                    description =
                        getString(R.string.transak_kyc_rejected_description_line1) + "\n" +
                        getString(R.string.transak_kyc_rejected_description_line2)
                    findViewById<ImageView>(ViewIds.ivKycStatus).background =
                        ResourceUtils.getDrawable(this, R.drawable.ic_transak_cancel)
                    findViewById<ImageView>(ViewIds.ivKycStatus).setImageDrawable(null)
                    // Only the rejected case also changes the message container background and the
                    // colours of both status texts.
                    findViewById<ConstraintLayout>(ViewIds.clUserMessage)
                        .background = ResourceUtils.getDrawable(this, R.drawable.bg_error)
                    findViewById<TextView>(ViewIds.tvKycStatusTitle).setTextColor(
                        ResourceUtils.getColor(
                            this,
                            R.color.secondaryTextColor
                        )
                    )
                    findViewById<TextView>(ViewIds.tvKycStatusDescription).setTextColor(
                        ResourceUtils.getColor(
                            this,
                            R.color.secondaryTextColor
                        )
                    )
                }
                // The texts are assigned once after the branch, so every status path ends with its
                // chosen title and description shown.
                findViewById<TextView>(ViewIds.tvKycStatusTitle).text = title
                findViewById<TextView>(ViewIds.tvKycStatusDescription).text = description
            }
        })
    }
}
