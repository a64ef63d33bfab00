/*
 * Holds whether an action button is enabled, as one immutable flag.
 */
package app.exchange

data class ActionButtonData(val isEnable: Boolean)
