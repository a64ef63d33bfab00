/*
 * Closed set of theme choices, each carrying the label string that is stored in preferences and
 * compared against.
 */
package app.currency

sealed class AppTheme(val label: String) {
    object Light : AppTheme("Light")
    object Dark : AppTheme("Dark")
    object System : AppTheme("System")
}
