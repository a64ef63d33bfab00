/*
 * Declares the singleton VIEW_DSR analytics event, which carries an empty Segment Properties map.
 */
package app.events

import com.segment.analytics.Properties

object DsrViewedEvent : AnalyticsEvent("VIEW_DSR",
    Properties())
