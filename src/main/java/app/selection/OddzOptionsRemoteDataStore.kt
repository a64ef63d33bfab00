package app.selection

/**
 * How a group of wallets is listed: under one header (Grouped, Standard) or not at all (Hidden).
 */
enum class OddzOptionsRemoteDataStore { Grouped, Standard, Hidden }
