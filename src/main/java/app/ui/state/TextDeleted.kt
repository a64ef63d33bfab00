/*
 * Singleton TextEvent subtype, matched by identity in when expressions.
 */
package app.ui.state

object TextDeleted : TextEvent()
