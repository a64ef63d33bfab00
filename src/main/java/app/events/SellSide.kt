package app.events

/**
 * Single shared tracking key for the sell side.
 */
object SellSide : TrackingKey("sell")
