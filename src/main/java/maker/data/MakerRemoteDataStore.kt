/*
 * Fetches prepared transaction parameters for the four vault operations. Only withdraw and deposit
 * take a token, and any call may yield null.
 */
package maker.data

import app.exchange.TransactionParams

interface MakerRemoteDataStore {

    suspend fun generate(address: String, vaultId: Int, value: String, portal: String): TransactionParams?

    suspend fun payback(address: String, vaultId: Int, value: String, portal: String): TransactionParams?

    suspend fun withdraw(address: String, vaultId: Int, value: String, token: String, portal: String): TransactionParams?

    suspend fun deposit(address: String, vaultId: Int, value: String, token: String, portal: String): TransactionParams?
}
