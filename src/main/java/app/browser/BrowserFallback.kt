package app.browser

import android.content.Context
import android.content.Intent
import android.net.Uri

// Opens the uri in whatever app handles it
class BrowserFallback {
    fun openUri(context: Context, uri: Uri) {
        context.startActivity(Intent(Intent.ACTION_VIEW, uri).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
    }
}
