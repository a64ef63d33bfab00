/*
 * Display data for a bridge tool: its name and logo URL.
 */
package app.bridge.data

data class BridgeToolDetailsData(
    val name: String,
    val logoUrl: String
)
