/*
 * Declares the contract for resolving an ENS name to an address string.
 */
package app.wallet.add

import app.common.listitem.Result

interface WalletAddRemoteDataStore {
    suspend fun getAddressFromEns(ensName: String): Result<String>
}
