/*
 * Passes an optional transaction response and a source label to TransactionSuccessFailureActivity,
 * which receives them back through fromIntent. A null transaction is allowed throughout, and
 * fromIntent returns null when none was stored.
 */
package app.staking.navigation

import android.content.Context
import android.content.Intent
import androidx.fragment.app.Fragment
import app.navigation2.ActivityDestination
import app.navigation2.ActivityDestinationDefaults
import com.rentenix.chain.generic.data.TransactionResponse
import com.rentenix.features.staking.TransactionSuccessFailureActivity

class TransactionSuccessFailureNavigation(
    val transaction: TransactionResponse?,
    val source: String,
) : ActivityDestination {

    override fun createIntent(activity: Context): Intent {
        return Intent(activity, TransactionSuccessFailureActivity::class.java).apply {
            putExtra("extra_transaction", transaction)
            // source is non-null here, but fromIntent still tolerates its absence.
            putExtra("extra_source", source)
        }
    }

    override fun start(context: Context) {
        ActivityDestinationDefaults.startActivity(this, context)
    }

    override fun startFromFragment(fragment: Fragment, context: Context) {
        ActivityDestinationDefaults.startWithFragmentAndContext(this, fragment, context)
    }

    companion object {
        fun fromIntent(intent: Intent): TransactionSuccessFailureNavigation {
            val transaction = intent.getParcelableExtra<TransactionResponse>("extra_transaction")
            // A missing source extra becomes an empty string rather than null, which satisfies the
            // non-null source parameter.
            val source = intent.getStringExtra("extra_source").orEmpty()
            return TransactionSuccessFailureNavigation(transaction, source)
        }
    }
}
