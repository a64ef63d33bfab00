package app.events

/**
 * Tracking key for the sell mode, with no scheme set.
 */
object SellSide : TrackingKey(
  mode = "sell",
  scheme = null
)
