package app.wallet.create.domain

import app.wallet.model.MultiWallet
import either.Either

/**
 * Creates a new wallet's key store under the pincode.
 */
interface WalletCreateRepository {
    suspend fun createWallet(pincode: String): Either<Int, MultiWallet>
}
