/*
 * Passes one review data object to the review screen as an extra and rebuilds the destination from
 * the incoming intent under the same key.
 */
package app.navigation2

import android.content.Context
import android.content.Intent
import android.os.Parcelable
import com.rentenix.features.kava.presentation.KavaMintUsdxReviewActivity

class KavaMintUsdxReviewIntent(
    val kavaUsdxReviewData: UsdxReviewData,
) : ActivityDestination {

    override fun createIntent(activity: Context): Intent {
        val intent = Intent(activity, KavaMintUsdxReviewActivity::class.java)
        intent.putExtra("EXTRA_KAVA_USDX_REVIEW_DATA", kavaUsdxReviewData)
        return intent
    }

    companion object KavaMintUsdxReviewParser {
        /** The reader of this destination's intent, under the name the screens use. */
        val parser get() = this

        /**
         * The extra is read back as a plain Parcelable and cast; if the extra is absent, casting
         * null to the non-null type throws, so the screen needs an intent built by createIntent.
         */
        fun fromIntent(intent: Intent) = KavaMintUsdxReviewIntent(
            kavaUsdxReviewData = intent.getParcelableExtra<Parcelable>("EXTRA_KAVA_USDX_REVIEW_DATA") as UsdxReviewData
        )
    }
}
