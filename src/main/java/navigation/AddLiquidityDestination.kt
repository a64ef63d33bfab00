/*
 * Describes navigation to the add-liquidity detail screen. It packs the pool type, pair and
 * optional existing pool balance into an Intent. fromIntent reverses that packing, so both sides
 * must use the same extra keys.
 */
package navigation

import android.content.Context
import android.content.Intent
import android.os.Parcelable
import app.navigation2.ActivityDestination
import app.dex.data.LiquidityPoolV2
import app.liquidity.LiquidityPair
import app.vault.LiquidityPool
import com.rentenix.features.evvitro.ui.liquidity.AddLiquidityDetailActivity

class AddLiquidityDestination(
  val poolType: LiquidityPool,
  val pair: LiquidityPair,
  val preExistingPoolBalance: LiquidityPoolV2? = null
) : ActivityDestination {

  override fun createIntent(activity: Context): Intent {
    return Intent(activity, AddLiquidityDetailActivity::class.java).apply {
      putExtra("extra_pool_type", poolType)
      putExtra("extra_info", pair)
      // preExistingPoolBalance may be null; fromIntent reads it back as a nullable value.
      putExtra("extra_pool", preExistingPoolBalance)
    }
  }

  companion object {

    fun fromIntent(intent: Intent): AddLiquidityDestination {
      // The pair and pool type are cast to non-null types, so an Intent without them fails here
      // instead of yielding a destination.
      val info: LiquidityPair = intent.getParcelableExtra<Parcelable>("extra_info") as LiquidityPair
      val poolType: LiquidityPool = intent.getSerializableExtra("extra_pool_type") as LiquidityPool
      val poolBalance: LiquidityPoolV2? = intent.getParcelableExtra("extra_pool")
      return AddLiquidityDestination(poolType, info, poolBalance)
    }
  }
}
