/*
 * Result type with exactly two states: accepted or rejected.
 */
package app.velnemex

sealed class SettingsOutcome {

    object Accepted : SettingsOutcome()
    object Rejected : SettingsOutcome()
}
