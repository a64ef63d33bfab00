/*
 * Contract for sending events, either by name only or with attached properties.
 */
package app.events

interface EventTracker {

    fun trackSimple(segmentEvent: SimpleEvent)

    fun trackWithProperties(segmentEvent: AnalyticsEvent)
}
