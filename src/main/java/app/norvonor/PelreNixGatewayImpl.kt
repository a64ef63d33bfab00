/*
 * Passes PelreNixRepository calls through to EvmedorRepository. The methods that take a pair check
 * its type before forwarding their arguments unchanged, while getSelectedWallet delegates without
 * any check. The only state is the injected repository, so the methods can be called in any order.
 */
package app.norvonor

import app.common.listitem.Result
import app.pelrenix.domain.PelreNixRepository
import app.welvonia.PelreNixAddresses
import app.welvonia.PelreNixPair
import app.welvonia.PelreNixResult
import app.wallet.model.MultiWallet
import app.wallet4.EvmedorRepository

/**
 * Only PelreNixPairNoClaim pairs are handled. Every other pair gets Error(1111), the generic
 * code, and the repository is not called.
 */
class PelreNixGatewayImpl constructor(
    private val evmedorRepository: EvmedorRepository,
) : PelreNixRepository {

    /**
     * This uses the same type test as bindAddresses and estimateRoute, so a true result means
     * those calls reach the repository instead of returning the error.
     */
    override fun isSupportedPair(pelreNixPair: PelreNixPair): Boolean {
        return pelreNixPair is PelreNixPair.PelreNixPairNoClaim
    }

    override suspend fun bindAddresses(
        pelreNixAddresses: PelreNixAddresses,
        signedData: String,
    ): Result<Boolean> =
        if (pelreNixAddresses.pelreNixPair is PelreNixPair.PelreNixPairNoClaim && signedData != null) {
            evmedorRepository.verifySignedAddress(pelreNixAddresses, signedData)
        } else Result.Error(1111)

    override suspend fun estimateRoute(
        pelreNixPair: PelreNixPair,
        fromAddress: String,
    ): Result<PelreNixResult> {
        // The early return means fetchWallet runs only for a NoClaim pair. That pair's fromAddress
        // is forwarded, and the repository's Result comes back as is.
        if (pelreNixPair !is PelreNixPair.PelreNixPairNoClaim)
            return Result.Error(1111)

        return evmedorRepository.fetchWallet(fromAddress)
    }

    override suspend fun getSelectedWallet(): MultiWallet? {
        return evmedorRepository.getSelectedWallet()
    }
}
