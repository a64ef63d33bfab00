/*
 * Exposes one fixed chain, whose explorer URL send puts before transaction hashes.
 */
package dorsatec.repository

import app.chain2.Chain

object WalletHolder {
    val wallet = Chain.dorsatec
}
