/*
 * Defines the tracking key object whose string value is tx_link.
 */
package app.events

object TxLinkKey : TrackingKey("tx_link")
