package logging

import android.util.Log
import app.logging.LogLevel

/**
 * The log the WalletConnect parts write to: Android's log under the tag "WalletConnect".
 */
object Logger : app.logging.Logger(LogLevel.DEBUG) {

    override fun emit(level: LogLevel, msg: String) {
        Log.println(if (level == LogLevel.ERROR) Log.ERROR else Log.DEBUG, "WalletConnect", msg)
    }

    fun d(msg: String) = debug(msg)

    fun log(msg: String) = info(msg)
}
