/*
 * Opens the liquidity pool list for one pool type, stored as a Serializable extra. fromIntent
 * reads the same key back, so the key must match createIntent.
 */
package navigation

import android.content.Context
import android.content.Intent
import androidx.fragment.app.Fragment
import app.navigation2.ActivityDestination
import app.vault.LiquidityPool
import com.rentenix.features.evvitro.ui.liquidity.LiquidityPoolListActivity

class LiquidityPoolListDestination(val poolType: LiquidityPool) : ActivityDestination {

  override fun createIntent(activity: Context): Intent {
    return Intent(activity, LiquidityPoolListActivity::class.java).apply {
      putExtra("extra_pool_type", poolType)
    }
  }

  override fun launchFromFragment(fragment: Fragment) {
    // Fragment launches use startWithFragment, as LendingAssetsDestination does.
    startWithFragment(fragment)
  }

  companion object {

    fun fromIntent(intent: Intent): LiquidityPoolListDestination {
      // Casting to a non-null LiquidityPool fails if the Intent lacks this extra.
      val poolType: LiquidityPool = intent.getSerializableExtra("extra_pool_type") as LiquidityPool
      return LiquidityPoolListDestination(poolType)
    }
  }
}
