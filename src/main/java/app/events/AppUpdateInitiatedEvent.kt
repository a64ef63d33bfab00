/*
 * Declares the singleton analytics event sent under the name App Update Initiated.
 */
package app.events

object AppUpdateInitiatedEvent : SimpleEvent("App Update Initiated")
