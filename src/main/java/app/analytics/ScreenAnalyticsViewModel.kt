/*
 * Exposes a single method that reports a SuggestionSubmitted event through the injected
 * EventTracker.
 */
package app.analytics

import androidx.lifecycle.ViewModel
import app.events.EventTracker
import app.events.SuggestionSubmitted

class ScreenAnalyticsViewModel(private val analytics: EventTracker): ViewModel() {

    fun trackEvent(){
        analytics.trackSimple(SuggestionSubmitted)
    }
}
