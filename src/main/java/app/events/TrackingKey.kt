package app.events

/**
 * Keys of tracked links
 *
 * @param value The key string
 */
sealed class TrackingKey(val value: String)
