/*
 * Payload-free TextEvent whose text keeps the empty default.
 */
package app.ui.state

object TextCleared : TextEvent()
