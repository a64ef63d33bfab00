/*
 * Declares suspending wallet operations: PIN verification against chains, PIN presence and chain
 * deletion.
 */
package assets

import app.chain2.Chain

interface WalletActions {
    suspend fun verifyPin(chains: List<Chain>, pinCode: String): Boolean
    suspend fun hasPinSet(): Boolean
    suspend fun deleteChains(chains: List<Chain>)
}
