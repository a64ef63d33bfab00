/*
 * Gives wallet screens one entry point for chain queries and wallet changes. It covers resolving
 * ENS names, adding, importing, renaming, deleting and saving wallets, and listing accounts and
 * chains. The suspend members must be called from a coroutine, while getChainName and the chain
 * checks are plain calls. importWallet defaults chains to an empty list, so callers can pass only
 * the address, name, key and type.
 */
package app.wallet.facade

import app.chain2.Chain
import app.common.listitem.Result
import app.wallet.SimpleWallet
import app.wallet.model.MultiWallet
import app.wallet2.WalletManageData
import either.Either

interface WalletFacade {

    fun getChainName(chain: Chain): String?

    suspend fun resolveEns(ensName: String): Result<String>

    suspend fun renameWallet(id: String, name: String)

    fun isEvmChain(chain: Chain?): Boolean

    suspend fun addWallet(
        address: String,
        name: String,
        key: String,
        importWalletTypeValue: Int,
        chains: List<Chain>
    ): Either<Int, MultiWallet>

    suspend fun saveWalletData(walletManageData: WalletManageData)

    suspend fun importWallet(
        address: String,
        walletName: String,
        chains: List<Chain> = listOf(),
        key: String,
        importWalletTypeValue: Int
    ): Either<Int, MultiWallet>

    suspend fun getAccounts(id: String): List<SimpleWallet>

    suspend fun getChains(): List<Chain>

    suspend fun deleteWallets(addresses: List<String>)

    fun isSubstrateChain(chain: Chain?): Boolean

    fun isBitcoinChain(chain: Chain?): Boolean

    fun hasAddressOnChains(
        address: String,
        chains: List<Chain>
    ): Boolean
}
