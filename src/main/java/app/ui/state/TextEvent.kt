/*
 * Sealed root of the text events; text is open so TextChanged can override it.
 */
package app.ui.state

sealed class TextEvent(open val text: String = "")
