/*
 * Holds an event name and its Segment Properties payload, which subclasses supply.
 */
package app.events

import com.segment.analytics.Properties

open class AnalyticsEvent(
  val eventName: String,
  val properties: Properties
)
