/*
 * Singleton that supplies "buy" to the TrackingKey constructor.
 */
package app.events

object BuySide : TrackingKey("buy")
