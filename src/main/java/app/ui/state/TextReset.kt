/*
 * Payload-free event that differs from TextCleared only by its type.
 */
package app.ui.state

object TextReset : TextEvent()
