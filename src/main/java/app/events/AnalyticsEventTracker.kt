/*
 * Sends analytics events through one Segment client shared by the whole process and built on first
 * use. Both EventTracker methods pass through private senders: simple events send only their name,
 * while property events send their name and Properties. The companion builds the client under a
 * lock and caches it, with a connection factory that swaps Segment's default hosts for configured
 * ones.
 */
package app.events

import android.content.Context
import app.network.apiUrl
import com.rentenix.R
import com.segment.analytics.Analytics
import com.segment.analytics.ConnectionFactory
import java.net.HttpURLConnection

class AnalyticsEventTracker(private val context: Context) :
    EventTracker {

    /**
     * Deferred so that no client is built until the first event; after that, every tracker
     * instance gets the companion's cached client.
     */
    private val analytics by lazy {
        segment(context)
    }

    private fun sendSimple(event: SimpleEvent) {
        analytics.track(event.name)
    }

    private fun sendWithProperties(event: AnalyticsEvent) {
        analytics.track(event.eventName, event.properties)
    }

    override fun trackSimple(segmentEvent: SimpleEvent) {
        sendSimple(segmentEvent)
    }

    override fun trackWithProperties(segmentEvent: AnalyticsEvent) {
        sendWithProperties(segmentEvent)
    }

    /**
     * Segment's hosts are settings like the app's own (app.url.segment.api, app.url.segment.cdn).
     */
    private object SegmentConnections : ConnectionFactory() {
        /**
         * Only these exact https prefixes are rewritten and any other URL passes through
         * untouched; the second argument to apiUrl repeats the original host.
         */
        override fun openConnection(url: String): HttpURLConnection = super.openConnection(
            url.replace("https://api.segment.io/", apiUrl("app.url.segment.api", "https://api.segment.io/"))
                .replace("https://cdn-settings.segment.com/", apiUrl("app.url.segment.cdn", "https://cdn-settings.segment.com/"))
        )
    }

    companion object {
        /**
         * Once this is set, the context passed to later segment calls is ignored.
         */
        private var client: Analytics? = null

        /**
         * One Segment client per process, keyed by the analytics_write_key string.
         */
        @Synchronized
        private fun segment(context: Context): Analytics = client ?: Analytics.Builder(
            context.applicationContext, context.getString(R.string.analytics_write_key)
        ).connectionFactory(SegmentConnections).build().also { client = it }
    }
}
