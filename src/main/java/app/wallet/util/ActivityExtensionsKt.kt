package app.wallet.util

import android.app.Activity
import android.app.Activity.RESULT_OK
import android.content.Intent
import android.net.Uri
import androidx.activity.result.a_2
import androidx.activity.result.c_2
import androidx.activity.result.d_2
import androidx.fragment.app.Fragment
import androidx.fragment.app.h_2
import security.pin.PinResult

fun h_2.replaceFragment(id: Int, fragment: Fragment) {
  val fragmentTransaction = H().k()
  fragmentTransaction.h(fragment.b0())
  fragmentTransaction.b(id, fragment)
  fragmentTransaction.i()
}

/**
 * Reads the "out_pin" and "wallet_id" extras. An empty pin yields null, and walletId is passed
 * through as read.
 */
fun Intent.parsePinResult(): PinResult? {
  val pin = this.getStringExtra("out_pin")
  val walletId = this.getStringExtra("wallet_id")
  return if (pin.isNotEmpty()) {
    PinResult(walletId = walletId, pin = pin as String)
  } else {
    null
  }
}

fun Activity.openAppStore(uri: String, appPackageName: String) {
  val i = Intent(Intent.ACTION_VIEW)
  // Setting the package limits the view intent to that app and does not offer a chooser.
  i.setPackage(appPackageName)
  i.data = Uri.parse(uri)
  startActivity(i)
}


fun c_2.registerResultCallback(func: (a_2) -> Unit): d_2<Intent> =
  s(c.c_2()) { result ->
    func.invoke(result)
  }

/**
 * Unlike registerResultCallback, only RESULT_OK reaches func. Every other result code is dropped
 * without a call.
 */
fun c_2.registerIntentResultCallback(func: (Intent) -> Unit): d_2<Intent> =
  s(c.c_2()) { result: a_2 ->
    when (result.b()) {
      RESULT_OK -> {
        func.invoke(result.a())
      }
    }
  }

fun h_2.addFragmentReplacing(id: Int, fragment: Fragment) {
  val fragmentTransaction = H().k()
  fragmentTransaction.q(id, fragment)
  fragmentTransaction.i()
}


fun h_2.showFragment(id: Int, fragment: Fragment) {
  val fragmentTransaction = H().k()
  fragmentTransaction.q(id, fragment)
  fragmentTransaction.k()
}


/**
 * Opens a "wc:" URI, but only in the given package.
 */
fun Activity.openWalletAppStore(appPackageName: String) {
  openAppStore("wc:", appPackageName)
}
