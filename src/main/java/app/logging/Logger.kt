package app.logging

/**
 * Abstract class for logging.
 */
abstract class Logger(private var level: LogLevel) {
	/**
	 * Enum comparison uses declaration order. With level INFO, DEBUG is dropped while INFO and
	 * ERROR are emitted.
	 */
	private fun isLoggable(level: LogLevel) = this.level <= level

	/**
	 * This function is called when [info], [error] or [debug] function is called and [level] is enabled.
	 * @param level Current level of log.
	 * @param msg Message to log.
	 */
	abstract fun emit(level: LogLevel, msg: String)

	/**
	 * This function calls [logIfEnabled] with the [LogLevel.DEBUG] level.
	 */
	fun debug(msg: String) = logIfEnabled(LogLevel.DEBUG, msg)


	/**
	 * This function calls [logIfEnabled] with the [LogLevel.ERROR] level.
	 */
	fun error(msg: String) = logIfEnabled(LogLevel.ERROR, msg)

	/**
	 * This function calls [logIfEnabled] with the [LogLevel.INFO] level.
	 */
	fun info(msg: String) = logIfEnabled(LogLevel.INFO, msg)

	/**
	 * It's supposed to use for logging messages that are too expensive to create.
	 * @param lvl Level of log
	 */
	fun logLazy(lvl: LogLevel, msg: () -> String) {
		// Checked before invoking msg so the message is never built when the level is off.
		// logIfEnabled then repeats the same check.
		if(isEnabled(lvl)) {
			logIfEnabled(lvl, msg.invoke())
		}
	}

	/**
	 * Checks if we're enabled for the level of the passed value.
	 * @param lvl Level to check
	 */
	fun isEnabled(lvl: LogLevel) : Boolean = (level <= lvl)

	private fun logIfEnabled(level: LogLevel, msg: String) {
		if(isLoggable(level)) {
			emit(level, msg)
		}
	}

}
