/*
 * Builds a "Theme Updated" event whose only property is the lowercased theme name.
 */
package app.events

import com.segment.analytics.Properties

data class ThemeUpdatedEvent(
  val theme: String
) : AnalyticsEvent(
  eventName = "Theme Updated",
  properties = Properties()
    .putValue("new_theme", theme.lowercase())
)
