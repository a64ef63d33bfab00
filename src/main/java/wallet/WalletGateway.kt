/*
 * Declares wallet operations for creating, importing, recovering, deriving and loading wallets,
 * plus checks for a pin, a password, unlock state and a keystore.
 */
package wallet

import app.chain2.Chain
import app.common.listitem.DataHolder
import app.wallet.model.MultiWallet
import either.Either
import security.SolanaDerivationPath

interface WalletGateway {
    suspend fun loadWallets(multiWalletId: String): List<SolanaDerivationPath>
    suspend fun deriveWallet(multiWalletId: String, solanaDerivationPath: Int)
    /**
     * Creation, import and recovery each return an Either with an Int on one side and the
     * resulting MultiWallet on the other.
     */
    suspend fun createWallet(secureChannel: DataHolder, keystorePassword: String, walletName: String, pincode: String, chain: Chain, keyStoreKey: String): Either<Int, MultiWallet>
    suspend fun hasPinSet(): Boolean
    /**
     * verifyPassword, isUnlocked and hasKeystore are not suspend functions, so they can be called
     * outside a coroutine.
     */
    fun verifyPassword(secureChannel: DataHolder, password: String): Boolean
    suspend fun importWallet(secureChannel: DataHolder, walletName: String, pincode: String, chain: Chain, keyStoreKey: String): Either<Int, MultiWallet>
    suspend fun importByAddress(address: String, walletName: String, chains: List<Chain>, keyStoreKey: String, importWalletTypeValue: Int): Either<Int, MultiWallet>
    fun isUnlocked(secureChannel: DataHolder): Boolean
    fun hasKeystore(secureChannel: DataHolder): Boolean
    suspend fun recoverWallet(
        secureChannel: DataHolder,
        walletName: String,
        pincode: String,
        chain: Chain,
        keyStoreKey: String
    ): Either<Int, MultiWallet>
}
