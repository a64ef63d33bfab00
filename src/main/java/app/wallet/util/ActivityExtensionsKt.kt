/*
 * Extensions that run fragment transactions, read a PIN result from an Intent, open a store page
 * in a given app package and register activity-result launchers. Each fragment helper builds a
 * transaction on the activity's support fragment manager that replaces the fragment in the
 * container id. They differ only in back-stack use and commit timing. Launchers from the
 * registration helpers must be created before the caller reaches the STARTED state, as
 * registerForActivityResult requires.
 */
package app.wallet.util

import android.app.Activity
import android.app.Activity.RESULT_OK
import android.content.Intent
import android.net.Uri
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCaller
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import security.pin.PinResult

fun FragmentActivity.replaceFragment(id: Int, fragment: Fragment) {
  val fragmentTransaction = supportFragmentManager.beginTransaction()
  // The back-stack entry is named by the fragment's tag, so a back press undoes this replace and
  // restores the previous fragment.
  fragmentTransaction.addToBackStack(fragment.tag)
  fragmentTransaction.replace(id, fragment)
  fragmentTransaction.commit()
}

fun Intent.parsePinResult(): PinResult? {
  val pin = this.getStringExtra("out_pin")
  val walletId = this.getStringExtra("wallet_id")
  // An empty or missing PIN gives null even when a wallet id is present; a missing wallet id still
  // yields a result.
  return if (!pin.isNullOrEmpty()) {
    PinResult(walletId = walletId, pincode = pin)
  } else {
    null
  }
}

fun Activity.openAppStore(uri: String, appPackageName: String) {
  val i = Intent(Intent.ACTION_VIEW)
  i.setPackage(appPackageName)
  i.data = Uri.parse(uri)
  // Only the activity in appPackageName is asked to handle the URI.
  startActivity(i)
}


fun ActivityResultCaller.registerResultCallback(func: (ActivityResult) -> Unit): ActivityResultLauncher<Intent> =
  registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
    func.invoke(result)
  }

/** The same registration, called with the caller passed as the first argument. */
fun ActivityResultCaller.registerIntentResultCallback(caller: ActivityResultCaller, func: (Intent) -> Unit): ActivityResultLauncher<Intent> =
  caller.registerIntentResultCallback(func)

fun ActivityResultCaller.registerIntentResultCallback(func: (Intent) -> Unit): ActivityResultLauncher<Intent> =
  registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result: ActivityResult ->
    when (result.resultCode) {
      // Only RESULT_OK invokes the callback; any other result code is dropped silently.
      RESULT_OK -> {
        // A result with no data is passed on as an empty Intent, so the callback never gets null.
        func.invoke(result.data ?: Intent())
      }
    }
  }

/**
 * Same replace as replaceFragment but with no back-stack entry, so back does not return to the old
 * fragment.
 */
fun FragmentActivity.addFragmentReplacing(id: Int, fragment: Fragment) {
  val fragmentTransaction = supportFragmentManager.beginTransaction()
  fragmentTransaction.replace(id, fragment)
  fragmentTransaction.commit()
}


fun FragmentActivity.showFragment(id: Int, fragment: Fragment) {
  val fragmentTransaction = supportFragmentManager.beginTransaction()
  fragmentTransaction.replace(id, fragment)
  // commitNow runs the replace before returning, so the new fragment is attached when this call
  // ends.
  fragmentTransaction.commitNow()
}


fun Activity.openWalletAppStore(appPackageName: String) {
  openAppStore("wc:", appPackageName)
}
