package app.platform

/**
 * Access to the application context for API clients; ContextHolder is the one implementation.
 */
interface ApiClientContract
