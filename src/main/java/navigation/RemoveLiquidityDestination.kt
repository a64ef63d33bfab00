/*
 * Opens the remove-liquidity screen with an address, pool type and required pool balance.
 * createIntent writes these as extras and fromIntent reads them back. The balance key is
 * "extra_pool_balance", unlike the "extra_pool" key used for adding liquidity.
 */
package navigation

import android.content.Context
import android.content.Intent
import android.os.Parcelable
import app.dex.data.LiquidityPoolV2
import app.navigation2.ActivityDestination
import app.vault.LiquidityPool
import com.rentenix.features.evvitro.ui.liquidity.RemoveLiquidityDetailActivity

class RemoveLiquidityDestination(
  val address: String,
  val poolType: LiquidityPool,
  val poolBalance: LiquidityPoolV2
) : ActivityDestination {

  override fun createIntent(activity: Context): Intent {
    return Intent(activity, RemoveLiquidityDetailActivity::class.java).apply {
      putExtra("extra_pool_type", poolType)
      putExtra("extra_pool_balance", poolBalance)
      putExtra("extra_address", address)
    }
  }

  companion object {

    fun fromIntent(intent: Intent): RemoveLiquidityDestination {
      // All three values are cast to non-null types, so any missing extra makes reconstruction
      // fail.
      val poolBalance: LiquidityPoolV2 = intent.getParcelableExtra<Parcelable>("extra_pool_balance") as LiquidityPoolV2
      val poolType: LiquidityPool = intent.getSerializableExtra("extra_pool_type") as LiquidityPool
      val address: String = intent.getStringExtra("extra_address") as String
      return RemoveLiquidityDestination(address, poolType, poolBalance)
    }
  }
}
