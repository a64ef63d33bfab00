/*
 * Sends a ThemeUpdatedEvent carrying the chosen theme string to the analytics tracker.
 */
package app.currencyselection

import androidx.lifecycle.ViewModel
import app.events.EventTracker
import app.events.ThemeUpdatedEvent

class ThemeViewModel(private val analytics: EventTracker) : ViewModel() {

    fun trackThemeChange(theme: String) {
        analytics.trackWithProperties(ThemeUpdatedEvent(theme))
    }
}
