/*
 * A shared TextEvent value that carries no data.
 */
package app.ui.state

object Empty : TextEvent()
