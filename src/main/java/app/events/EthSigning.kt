package app.events

/**
 * Tracking key with mode eth_signing and, like SellSide, no scheme.
 */
object EthSigning : TrackingKey(
  mode = "eth_signing",
  scheme = null
)
