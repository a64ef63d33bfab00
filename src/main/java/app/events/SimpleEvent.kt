/*
 * Sealed base for events that have no properties, where only the name is sent.
 */
package app.events

sealed class SimpleEvent(val name: String)
