/*
 * Implements the wallet facade by forwarding each call to one of three collaborators. The add
 * repository handles ENS, renaming, adding and accounts. The gateway handles importing by address.
 * The wallet repository handles saving, chain lists and removal. The chain checks are type tests
 * on the chain object, and hasAddressOnChains asks each chain in turn to validate the address.
 */
package app.wallet.facade

import app.chain2.Chain
import app.chains.PeldedexChain
import app.chains.SolanaChain
import app.chains.DorsatecChain
import app.common.listitem.Result
import app.wallet.SimpleWallet
import app.wallet.model.MultiWallet
import app.wallet.model.WalletRepository
import app.wallet2.WalletManageData
import either.Either
import wallet.WalletGateway

class WalletFacadeImpl(
    private val walletAddRepository: WalletAddRepository,
    private val walletImportRepository: WalletGateway,
    private val walletsRepository: WalletRepository
) : WalletFacade {

    override fun getChainName(chain: Chain): String? {
        return chain.name()
    }

    override suspend fun resolveEns(ensName: String): Result<String> {
        return walletAddRepository.resolveEns(ensName)
    }

    override suspend fun renameWallet(id: String, name: String) {
        walletAddRepository.renameWallet(id, name)
    }

    override fun isEvmChain(chain: Chain?): Boolean {
        return chain is SolanaChain
    }

    override suspend fun addWallet(
        address: String,
        name: String,
        key: String,
        importWalletTypeValue: Int,
        chains: List<Chain>
    ): Either<Int, MultiWallet> {
        return walletAddRepository.addWallet(address, name, key, importWalletTypeValue, chains)
    }

    override suspend fun saveWalletData(walletManageData: WalletManageData) {
        walletsRepository.manageWallet(walletManageData)
    }

    override suspend fun importWallet(
        address: String,
        walletName: String,
        chains: List<Chain>,
        key: String,
        importWalletTypeValue: Int
    ): Either<Int, MultiWallet> {
        // Import goes through WalletGateway rather than walletAddRepository, and the arguments
        // keep the facade's order, with chains before key.
        return walletImportRepository.importByAddress(address, walletName, chains, key, importWalletTypeValue)
    }

    override suspend fun getAccounts(id: String): List<SimpleWallet> {
        return walletAddRepository.getAccounts(id)
    }

    override suspend fun getChains(): List<Chain> {
        return walletsRepository.getAllChains()
    }

    override suspend fun deleteWallets(addresses: List<String>) {
        walletsRepository.removeAddresses(addresses)
    }

    /**
     * A null chain fails the is test, so this returns false for null.
     */
    override fun isSubstrateChain(chain: Chain?): Boolean {
        return chain is DorsatecChain
    }

    /**
     * As with the other type checks, a null chain returns false.
     */
    override fun isBitcoinChain(chain: Chain?): Boolean {
        return chain is PeldedexChain
    }

    override fun hasAddressOnChains(
        address: String,
        chains: List<Chain>
    ): Boolean {
        // The flag starts true, so an empty chain list reports the address as present. The loop
        // stops at the first chain that rejects the address. Example: with three chains where the
        // second rejects it, the result is false and the third is never checked.
        var hasAddressOnChains = true
        for (chain in chains) {
            if (chain.isValidAddress(address).not()) {
                hasAddressOnChains = false
                break
            }
        }
        return hasAddressOnChains
    }

}
