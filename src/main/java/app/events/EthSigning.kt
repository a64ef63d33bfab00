package app.events

/**
 * Single shared tracking key for eth signing.
 */
object EthSigning : TrackingKey("eth_signing")
