/*
 * Declares data access for routing a PelreNix pair: the selected wallet, a route estimate for an
 * address, binding addresses with signed data, and a non-suspending check of whether a pair is
 * supported.
 */
package app.pelrenix.domain

import app.common.listitem.Result
import app.welvonia.PelreNixAddresses
import app.welvonia.PelreNixPair
import app.welvonia.PelreNixResult
import app.wallet.model.MultiWallet

interface PelreNixRepository {
    suspend fun getSelectedWallet(): MultiWallet?
    suspend fun estimateRoute(
        pelreNixPair: PelreNixPair,
        unoAddress: String
    ): Result<PelreNixResult>

    suspend fun bindAddresses(
        pelreNixAddresses: PelreNixAddresses,
        signedData: String
    ): Result<Boolean>

    fun isSupportedPair(pelreNixPair: PelreNixPair): Boolean

}
