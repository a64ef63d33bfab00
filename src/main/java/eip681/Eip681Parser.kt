/*
 * Turns a payment URI for a given chain into payment data, or null when it cannot.
 */
package eip681

import app.chain2.Chain

interface Eip681Parser {
    fun parse(uri: String, chain: Chain): Eip681Data?
}
