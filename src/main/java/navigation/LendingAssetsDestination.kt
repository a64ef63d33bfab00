/*
 * Opens the lending assets screen for a single asset name passed as a string extra. fromIntent
 * rebuilds the destination from that extra.
 */
package navigation

import android.content.Context
import android.content.Intent
import androidx.fragment.app.Fragment
import app.navigation2.ActivityDestination
import com.rentenix.features.evvitro.ui.earn.EthereumLendingAssetsActivity

class LendingAssetsDestination(val asset: String) : ActivityDestination {

  override fun createIntent(activity: Context): Intent {
    return Intent(activity, EthereumLendingAssetsActivity::class.java).apply {
      putExtra("extra_lending_asset_name", asset)
    }
  }

  override fun launchFromFragment(fragment: Fragment) {
    // Fragment launches are routed through startWithFragment instead of the default behaviour.
    startWithFragment(fragment)
  }

  companion object {

    fun fromIntent(intent: Intent): LendingAssetsDestination {
      // The cast to a non-null String fails when the extra is missing.
      val assetName: String = intent.getStringExtra("extra_lending_asset_name") as String
      return LendingAssetsDestination(assetName)
    }
  }
}
