/*
 * Carries the new text, and overriding text passes it to TextEvent's constructor.
 */
package app.ui.state

data class TextChanged(override val text: String = "") : TextEvent(text)
