/*
 * Declares the suspend operations behind adding a wallet: ENS lookup, renaming, checking whether
 * any wallet exists, creating a wallet on several chains and listing a wallet's accounts.
 */
package app.wallet.facade

import app.chain2.Chain
import app.common.listitem.Result
import app.wallet.SimpleWallet
import app.wallet.model.MultiWallet
import either.Either

interface WalletAddRepository {

    suspend fun resolveEns(ensName: String): Result<String>

    suspend fun renameWallet(id: String, name: String)

    suspend fun hasWallets(): Boolean

    suspend fun addWallet(
        address: String,
        name: String,
        keyStoreKey: String,
        importWalletTypeValue: Int,
        chains: List<Chain>
    ): Either<Int, MultiWallet>

    suspend fun getAccounts(id: String): List<SimpleWallet>
}
