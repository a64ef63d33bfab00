/*
 * Defines a singleton "Suggestion Submitted" event with no fields of its own.
 */
package app.events

object SuggestionSubmitted : SimpleEvent(
  name = "Suggestion Submitted"
)
