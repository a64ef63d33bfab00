/*
 * Records a language change as an analytics event, passing the new language, old language and
 * entry point through unchanged under snake_case keys.
 */
package app.events

import com.segment.analytics.Properties

data class LanguageUpdatedEvent(
    private val newLanguage: String,
    private val oldLanguage: String,
    private val entryPoint: String
): AnalyticsEvent(
    eventName = "Language Updated",
    properties = Properties()
        .putValue("new_language", newLanguage)
        .putValue("old_language", oldLanguage)
        .putValue("entry_point", entryPoint)
)
