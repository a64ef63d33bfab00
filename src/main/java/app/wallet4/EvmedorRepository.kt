package app.wallet4

import app.common.listitem.Result
import app.welvonia.PelreNixAddresses
import app.welvonia.PelreNixResult
import app.wallet.model.MultiWallet

/**
 * Suspending data access for multi-wallet flows: checks signed data, fetches a wallet result by
 * address, and returns the selected wallet or null.
 */
interface EvmedorRepository {
    suspend fun verifySignedAddress(addressMap: PelreNixAddresses, signedData: String): Result<Boolean>
    suspend fun fetchWallet(fromAddress: String): Result<PelreNixResult>
    suspend fun getSelectedWallet(): MultiWallet?
}
