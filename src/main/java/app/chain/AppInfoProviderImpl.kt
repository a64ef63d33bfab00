/*
 * Android implementation of AppInfoProvider that reads its string through the Context and always
 * reports itself enabled.
 */
package app.chain

import android.content.Context
import app.wallet.util.getAndroidId

class AppInfoProviderImpl(private val context: Context) : AppInfoProvider {

    override fun getVersionName(): String {
        return context.getAndroidId()
    }

    override fun isEnabled(): Boolean {
        return true
    }
}
