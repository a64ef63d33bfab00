/*
 * Passes the current theme name, which may be null, to ThemeSelectionActivity as a string extra,
 * and fromIntent reads it back under the same key.
 */
package app.navigation2

import android.content.Context
import android.content.Intent
import com.rentenix.features.more.presentation.ThemeSelectionActivity

internal class ThemeSelectionIntent(
    val currentTheme: String?,
) : ActivityDestination {

    override fun createIntent(activity: Context): Intent {
        return Intent(activity, ThemeSelectionActivity::class.java)
            .putExtra("CURRENT_THEME", currentTheme)
    }

    companion object {
        fun fromIntent(intent: Intent): ThemeSelectionIntent {
            // Returns null when the extra is missing, and the nullable currentTheme accepts that
            // value.
            val currentTheme = intent.getStringExtra("CURRENT_THEME")

            return ThemeSelectionIntent(
                currentTheme = currentTheme,
            )
        }
    }
}
