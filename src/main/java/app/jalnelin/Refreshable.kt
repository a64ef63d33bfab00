/*
 * Pairs a refreshing flag with a method that starts a refresh.
 */
package app.jalnelin

interface Refreshable {
    val isRefreshing: Boolean
    fun refresh()
}
