/*
 * Carries a pool address, a LiquidityPool type and a LiquidityPoolV2 balance to
 * LiquidityDetailActivity, and fromIntent restores all three from the same keys.
 */
package app.navigation2

import android.content.Context
import android.content.Intent
import android.os.Parcelable
import app.dex.data.LiquidityPoolV2
import app.vault.LiquidityPool
import com.rentenix.features.evvitro.presentation.LiquidityDetailActivity

internal class LiquidityDetailIntent(
    val address: String,
    val poolType: LiquidityPool,
    val poolBalance: LiquidityPoolV2
) : ActivityDestination {

    /**
     * fromIntent reads poolType with getSerializableExtra and poolBalance with getParcelableExtra,
     * so the values stored here must go through the matching putExtra overloads.
     */
    override fun createIntent(activity: Context): Intent {
        return Intent(activity, LiquidityDetailActivity::class.java)
            .putExtra("extra_pool_type", poolType)
            .putExtra("extra_pool_balance", poolBalance)
            .putExtra("extra_address", address)
    }

    companion object {
        fun fromIntent(intent: Intent): LiquidityDetailIntent {
            // All three extras are cast to non-null types, so each must be present. Named
            // arguments let the reading order differ from the constructor order.
            return LiquidityDetailIntent(
                poolBalance = intent.getParcelableExtra<Parcelable>("extra_pool_balance") as LiquidityPoolV2,
                poolType = intent.getSerializableExtra("extra_pool_type") as LiquidityPool,
                address = intent.getStringExtra("extra_address") as String,
            )
        }
    }
}
