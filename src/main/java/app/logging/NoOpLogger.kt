package app.logging

/**
 * No operation logger class.
 */
class NoOpLogger : Logger(LogLevel.NONE) {
    /**
     * With level NONE, only logLazy at NONE gets here, and the body drops it.
     */
    override fun emit(level: LogLevel, msg: String) { }
}
