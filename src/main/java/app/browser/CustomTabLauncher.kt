package app.browser

import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.browser.customtabs.CustomTabsClient
import androidx.browser.customtabs.CustomTabsIntent

object CustomTabLauncher {
    /**
     * Pins the intent to the browser that serves custom tabs, when one is installed.
     */
    fun prepareIntent(context: Context, intent: Intent) {
        CustomTabsClient.getPackageName(context, null)?.let { intent.setPackage(it) }
    }

    /**
     * Without a browser that serves custom tabs the fallback opens the uri.
     */
    fun open(context: Context, customTabsIntent: CustomTabsIntent, uri: Uri, fallback: BrowserFallback?) {
        if (customTabsIntent.intent.`package` == null) {
            fallback?.openUri(context, uri)
        } else {
            customTabsIntent.launchUrl(context, uri)
        }
    }
}
