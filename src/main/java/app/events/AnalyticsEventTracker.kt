package app.events

import android.content.Context
import com.segment.analytics.Analytics

class AnalyticsEventTracker(private val context: Context) :
    EventTracker {

    /**
     * Lazy, so the Segment client is obtained on the first tracked event, not at construction.
     */
    private val analytics by lazy {
        Analytics.with(context)
    }

    private fun sendSimple(event: SimpleEvent) {
        analytics.track(event.name)
    }

    private fun sendWithProperties(event: AnalyticsEvent) {
        analytics.track(event.eventName, event.properties)
    }

    /**
     * Both overrides only delegate to the private senders.
     */
    override fun trackSimple(segmentEvent: SimpleEvent) {
        sendSimple(segmentEvent)
    }

    override fun trackWithProperties(segmentEvent: AnalyticsEvent) {
        sendWithProperties(segmentEvent)
    }
}
