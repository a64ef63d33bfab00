package app.logging

/**
 * Enum class for log levels.
 */
enum class LogLevel {
	/**
	 * Declaration order is the severity order. A logger emits its own level and any level after
	 * it. NONE is last.
	 */
	DEBUG, INFO, ERROR, NONE
}
