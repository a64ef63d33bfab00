/*
 * Defines the VIEW_HISTORY_SCREEN event, carrying only the given address.
 */
package app.events

import com.segment.analytics.Properties

data class ViewHistoryScreenEvent(
    val address: String
) : AnalyticsEvent(
    "VIEW_HISTORY_SCREEN",
    Properties()
        .putValue("address", address)
)
