/*
 * Declares suspending vault operations. The deposit and withdraw calls take a vault id, an amount
 * string and a portal, and the token variants also take a token. They return `TransactionParams`
 * or null; the others read the address, balance and selected wallet.
 */
package wallet.vault

import app.exchange.TransactionParams
import app.wallet.SimpleWallet

import java.math.BigDecimal

interface VaultRepository {
    suspend fun getAddress(): String
    suspend fun depositToken(vaultId: Int, value: String, token: String, portal: String): TransactionParams?
    suspend fun deposit(vaultId: Int, value: String, portal: String): TransactionParams?
    suspend fun withdrawToken(vaultId: Int, value: String, token: String, portal: String): TransactionParams?
    suspend fun withdraw(vaultId: Int, value: String, portal: String): TransactionParams?
    suspend fun getBalance(tokenSymbol: String): BigDecimal?
    suspend fun getSelectedWallet(): SimpleWallet?
}
