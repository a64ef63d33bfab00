/*
 * Passes an AlpacaPosition to AlpacaLendDetailActivity. createIntent stores it under
 * "extra_position", and fromIntent reads the same key back, so the two key strings must stay
 * identical.
 */
package app.navigation2

import android.content.Context
import android.content.Intent
import android.os.Parcelable
import alpaca.model.AlpacaPosition
import com.rentenix.features.alpaca.presentation.AlpacaLendDetailActivity

internal class AlpacaLendDetailIntent(
    val position: AlpacaPosition
) : ActivityDestination {

    override fun createIntent(activity: Context): Intent {
        return Intent(activity, AlpacaLendDetailActivity::class.java)
            .putExtra("extra_position", position)
    }

    companion object {
        /**
         * The intent must have been built by createIntent, because a missing extra fails the cast
         * to the non-null AlpacaPosition.
         */
        fun fromIntent(intent: Intent): AlpacaLendDetailIntent {
            return AlpacaLendDetailIntent(
                position = intent.getParcelableExtra<Parcelable>("extra_position") as AlpacaPosition
            )
        }
    }
}
