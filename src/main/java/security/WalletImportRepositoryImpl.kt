/*
 * Turns wallet creation, import and recovery requests into calls on a core wallet service, then
 * records each successful result in a local wallet store. The create, import and recover methods
 * share one flow. First they build a chain list and a display label from joinChainNames. Next they
 * ask the core service to build the wallet. Only inside mapBlocking do they insert the wallet into
 * the store, tagged with an AccountSource. loadWallets and deriveWallet find a stored wallet by id
 * and pass its key to the core service. The remaining checks delegate directly.
 */
package security

import app.chain.FrontierChainDataProvider
import app.chain2.Chain
import app.chain2.ChainAssetTypes
import app.chains.MultiCoinWallet
import app.common.listitem.AccountSource
import app.common.listitem.DataHolder
import app.common.listitem.fromType
import app.wallet.WalletRepository
import app.wallet.create.WalletCoreService
import app.wallet.model.MultiWallet
import app.wallet.util.mapBlocking
import either.Either
import wallet.WalletGateway

class WalletImportRepositoryImpl(
    private val walletsCacheDataStore: WalletRepository,
    private val walletCoreServiceProvider: WalletCoreService,
    private val frontierChainDataProvider: FrontierChainDataProvider,
) : WalletGateway {

    /**
     * Label text comes entirely from the core service's joinChainNames; every insert below stores
     * it as visibilityFlag.
     */
    private fun List<Chain>.formatChains(): String {
        return walletCoreServiceProvider.joinChainNames(this)
    }

    /**
     * An unknown id gives an empty list rather than an error, so callers cannot tell a missing
     * wallet from one with no entries.
     */
    override suspend fun loadWallets(multiWalletId: String): List<SolanaDerivationPath> {
        return this.walletsCacheDataStore.getWalletById(multiWalletId)?.let { walletByAddress ->
            walletCoreServiceProvider.listWallets(walletByAddress.key)
        } ?: emptyList()
    }

    /**
     * When no wallet matches the id, nothing is derived and the caller gets no signal; the path
     * index is passed through unchanged.
     */
    override suspend fun deriveWallet(multiWalletId: String, solanaDerivationPath: Int) {
        this.walletsCacheDataStore.getWalletById(multiWalletId)?.also { walletByAddress ->
            walletCoreServiceProvider.deriveSolanaKey(walletByAddress.key, solanaDerivationPath)
        }
    }


    override suspend fun createWallet(
        frontierSecureChannel: DataHolder,
        keystorePassword: String,
        walletName: String,
        pincode: String,
        chain: Chain,
        keyStoreKey: String
    ): Either<Int, MultiWallet> {
        // Group-or-single rule: if chain belongs to tokenAssetTypes, the whole group is used,
        // otherwise only chain. For example, A in group [A, B, C] gives [A, B, C], while D outside
        // it gives [D]. This list feeds only the label; the insert below stores listOf(chain).
        val chains = ChainAssetTypes.tokenAssetTypes
            .takeIf { chain in it }
            .orEmpty()
            .ifEmpty { listOf(chain) }

        val label = chains.formatChains()

        // The store is written inside mapBlocking, so the insert's MultiWallet becomes the
        // returned value, and the failure Int is passed back unchanged.
        return walletCoreServiceProvider.createWalletFromMnemonic(
            frontierSecureChannel = frontierSecureChannel,
            keystorePassword = keystorePassword,
            walletName = walletName,
            pincode = pincode,
            chain = chain,
            keyStoreKey = keyStoreKey,
        ).mapBlocking { reference ->
            walletsCacheDataStore.insertWallet(
                keyStoreKey = keyStoreKey,
                walletName = walletName,
                chains = listOf(chain),
                importType = AccountSource.IMPORTED_KEYSTORE,
                visibilityFlag = label,
            )
        }
    }

    /**
     * Answers from the store alone: true as soon as any wallet has been recorded.
     */
    override suspend fun hasPinSet(): Boolean {
        return walletsCacheDataStore.hasAnyWallet()
    }

    override fun verifyPassword(frontierSecureChannel: DataHolder, password: String): Boolean {
        return walletCoreServiceProvider.verifyPassword(frontierSecureChannel, password)
    }

    override suspend fun importWallet(
        frontierSecureChannel: DataHolder,
        walletName: String,
        pincode: String,
        chain: Chain,
        keyStoreKey: String,
    ): Either<Int, MultiWallet> {

        // The single-chain list is used twice: it is stored on the wallet and serves as the label
        // fallback below.
        val chains = listOf(chain)
        val source = AccountSource.IMPORTED_PRIVATE_KEY

        // Same group-or-single rule as createWallet; membership through toTypedArray gives the
        // same answer as on the list.
        val label = (
                ChainAssetTypes.tokenAssetTypes
                    .takeIf { chain in it.toTypedArray() }
                    .orEmpty()
                    .ifEmpty { chains })
            .formatChains()

        return walletCoreServiceProvider.importPrivateKeyWallet(
            frontierSecureChannel = frontierSecureChannel,
            walletName = walletName,
            pincode = pincode,
            chain = chain,
            keyStoreKey = keyStoreKey,
        ).mapBlocking { reference ->
            walletsCacheDataStore.insertWallet(
                keyStoreKey = keyStoreKey,
                walletName = walletName,
                chains = chains,
                importType = source,
                visibilityFlag = label,
            )
        }
    }

    override suspend fun importByAddress(
        address: String,
        walletName: String,
        chains: List<Chain>,
        keyStoreKey: String,
        importWalletTypeValue: Int
    ): Either<Int, MultiWallet> {

        // Unlike the other import paths, the label is built from the caller's full chains list
        // with no group expansion. The source type is decoded from the raw int by fromType, and
        // both are computed inside the mapBlocking lambda.
        return walletCoreServiceProvider.recoverWallet(
            keyStoreKey = keyStoreKey,
            address = address,
            chains = chains,
        ).mapBlocking { reference ->
            val source = fromType(importWalletTypeValue)
            val formattedChains = chains.formatChains()

            walletsCacheDataStore.insertWallet(
                keyStoreKey = keyStoreKey,
                walletName = walletName,
                chains = chains,
                importType = source,
                visibilityFlag = formattedChains,
            )
        }
    }

    /**
     * Supplies the chain set that recoverWallet stores for a MultiCoinWallet.
     */
    suspend fun loadChains(): List<Chain> {
        return frontierChainDataProvider.getStakingChains()
    }

    override fun isUnlocked(frontierSecureChannel: DataHolder): Boolean {
        return walletCoreServiceProvider.isChannelEstablished(frontierSecureChannel)
    }

    /**
     * Returns the core service's isChannelClosed result for the channel.
     */
    override fun hasKeystore(frontierSecureChannel: DataHolder): Boolean {
        return walletCoreServiceProvider.isChannelClosed(frontierSecureChannel)
    }

    override suspend fun recoverWallet(
        frontierSecureChannel: DataHolder,
        walletName: String,
        pincode: String,
        chain: Chain,
        keyStoreKey: String,
    ): Either<Int, MultiWallet> {

        // A MultiCoinWallet expands to every staking chain from loadChains. Because the label
        // fallback uses this list, a multi-coin label names all staking chains unless chain is
        // itself in tokenAssetTypes.
        val chains = when (chain) {
            is MultiCoinWallet -> loadChains()
            else -> listOf(chain)
        }

        val label = (
                ChainAssetTypes.tokenAssetTypes
                    .takeIf { chain in it }
                    .orEmpty()
                    .ifEmpty { chains })
            .formatChains()

        val source = AccountSource.IMPORTED_MNEMONICS

        // The arguments are positional, so their order must match importMnemonicWallet's parameter
        // order.
        return walletCoreServiceProvider.importMnemonicWallet(
            frontierSecureChannel,
            walletName,
            pincode,
            chains,
            keyStoreKey
        ).mapBlocking { reference ->
            walletsCacheDataStore.insertWallet(
                keyStoreKey = keyStoreKey,
                walletName = walletName,
                chains = chains,
                importType = source,
                visibilityFlag = label,
            )
        }

    }
}
