/*
 * Implements WalletRepository by combining stored wallet entities from the wallet DAO with chain
 * addresses that the wallet core service derives from each entity's key store key, turned into
 * models by multiWalletMapper. Preferences hold shared state: the set of refreshed chain ids
 * (coinId strings), the initial auto-sync flag and the pin hash. Adding chains stores the new id
 * set, may refresh every wallet's addresses while the auto-sync flag is still false, merges the
 * new coin ids into the visibility flags of qualifying phrase-based wallets, and only then sets
 * the flag to true. Most reads re-derive addresses for the chains from getAvailableChains on every
 * call.
 */
package app.wallet

import app.chain.ChainRegistry
import app.chain.FrontierChainDataProvider
import app.chain2.Chain
import app.chain2.UserAddress
import app.common.listitem.AccountSource
import app.common.listitem.isPhraseBased
import app.common.listitem.fromType
import app.currency.PreferencesHelper
import app.exchange.data.UserDao
import app.exchange.data.UserEntity
import app.wallet.create.WalletCoreService
import app.wallet.model.MultiWallet
import app.wallet.util.mergeIntIds
import app.wallet.util.intOrZero
import app.wallet.util.isLessThanOne
import app.wallet.util.isOne
import app.wallet.util.isNotEmpty
import app.wallet2.WalletManageData
import com.rentenix.chain.ethereum.data.EthereumProtocolDao

internal class WalletsCacheDataStoreImpl(
    private val ethereumProtocolDao: EthereumProtocolDao,
    private val preferencesHelper: PreferencesHelper,
    private val walletDao: WalletDao,
    private val userDao: UserDao,
    private val walletCoreServiceProvider: WalletCoreService,
    private val frontierChainDataProvider: FrontierChainDataProvider,
    private val frontierChainConfiguration: ChainRegistry,
    private val multiWalletMapper: WalletMapper
) : WalletRepository {
    /**
     * Always returns true; the stored chain id set is replaced by the ids of these chains before
     * any wallet is touched.
     */
    override suspend fun addNewChains(chains: List<Chain>, pinCode: String): Boolean {
        preferencesHelper.setRefreshedChains(chains.toChainIdSet())
        // The flag is read here before the next line sets it, so the pin-based wallet refresh runs
        // only while the flag is still false; swapping the two lines would skip it.
        updateAndSyncNewChains(chains, pinCode, isAutoSyncDisabled())
        preferencesHelper.setInitialAutoSync(true)
        return true
    }

    /**
     * Acts only while the flag is false, and getAutoSyncConnectAndTrackWallets returns true only
     * when no phrase-based wallet exists, so the flag changes only in that case.
     */
    override suspend fun updateAutoSyncConnectAndTrackWallets() {
        if (isAutoSyncDisabled()) {
            preferencesHelper.setInitialAutoSync(
                getAutoSyncConnectAndTrackWallets()
            )
        }
    }

    /**
     * Null when no wallet is selected or when none of the selected wallet's entries is on this
     * chain.
     */
    override suspend fun getWalletForChain(chain: Chain): SimpleWallet? =
        getSelectedSimpleWallets()?.find { it.chain == chain }

    override suspend fun getSelectedSimpleWallet(): SimpleWallet? =
        getSelectedSimpleWallets()?.find { it.isSelected }

    override suspend fun getNextWalletId(): String =
        walletDao.getNextWalletId().intOrZero().toString()

    override suspend fun insertWallet(
        keyStoreKey: String,
        walletName: String,
        chains: List<Chain>,
        importType: AccountSource,
        visibilityFlag: String,
        makeDefault: Boolean
    ): MultiWallet {
        // Precondition: chains is not empty, since first() is called. With exactly one chain, a
        // testnet chain is swapped for Chain.mainChain when deriving addresses; with two or more
        // chains the list is used as given.
        val chainAddressMap = walletCoreServiceProvider.getChainAddresses(
            keyStoreKey,
            if (chains.size.isOne()) listOf(chains.first().mapToSafeChain()) else chains
        )
        val walletId = getNextWalletId()
        val walletEntity = WalletEntity(
            walletId,
            keyStoreKey,
            chains.first().coinId,
            importType.type,
            walletName,
            visibilityFlag
        )
        // The model is built before the entity is stored, so both share the id from
        // getNextWalletId.
        val newWallet = multiWalletMapper.toWalletModel(walletEntity, chainAddressMap)
        walletDao.insertWallet(walletEntity)
        if (makeDefault) {
            walletDao.setSelectedWallet(newWallet.id)
        }
        // Creates a user row only if none exists yet, so repeated inserts add no duplicate user.
        if (userDao.getUser() == null) {
            userDao.insertUser(UserEntity())
        }
        return newWallet
    }

    /**
     * Only additions count. Example: stored {"1","2"} with new chains of coinId 1 and 3 gives
     * true, while coinId 1 alone gives false, and dropping chain 2 is not detected.
     */
    override fun isChainSetChanged(newChains: List<Chain>): Boolean {
        val refreshedChains = preferencesHelper.getRefreshedChains()
        return newChains.filter { chain ->
            !refreshedChains.contains(chain.coinId.toString())
        }.isNotEmpty()
    }

    override fun setActiveChains(chains: List<Chain>) {
        preferencesHelper.setRefreshedChains(chains.toChainIdSet())
    }

    /**
     * Addresses are derived for all chains from getAvailableChains, not for the wallet's own chain
     * only.
     */
    override suspend fun getMultiWalletById(walletId: String): MultiWallet? {
        return walletDao.getWallet(walletId)?.run {
            multiWalletMapper.toWalletModel(
                this,
                walletCoreServiceProvider.getChainAddresses(key, getAvailableChains())
            )
        }
    }

    /**
     * True when no phrase-based wallet derives more than one address, including when there are no
     * wallets.
     */
    override suspend fun isNoMultiAddressWalletWithMnemonicsExist(): Boolean =
        getMultiWalletWithMoreThanOneAddress().isEmpty()

    /**
     * Unlike the other reads, addresses are derived only for the given chains, and the results of
     * all wallets are joined into one list.
     */
    override suspend fun getUserAddresses(chains: List<Chain>): List<UserAddress> =
        walletDao.getAllWallets().flatMap {
            multiWalletMapper.toWalletModel(
                walletEntity = it,
                keyStoreAddressMap = walletCoreServiceProvider.getChainAddresses(it.key, chains)
            ).addresses
        }

    override suspend fun getSelectedMultiWallet(): MultiWallet? =
        walletDao.getSelectedWallet()?.let {
            multiWalletMapper.toWalletModel(
                walletEntity = it,
                keyStoreAddressMap = walletCoreServiceProvider.getChainAddresses(
                    it.key,
                    getAvailableChains()
                )
            )
        }

    override suspend fun getWalletById(walletId: String): WalletEntity? =
        walletDao.getWallet(walletId)

    override suspend fun renameWallet(id: String, name: String) {
        walletDao.renameWallet(id, name)
    }

    /**
     * Inside run, walletId belongs to the disconnected wallet; when disconnectedWallet is null the
     * visibility of walletManageData.walletId is set from enabledWalletsCsv instead.
     */
    override suspend fun saveWalletManageData(walletManageData: WalletManageData) =
        walletManageData.disconnectedWallet
            ?.run { walletDao.archiveWallet(walletId) }
            ?: walletDao.updateVisibility(
                walletManageData.walletId,
                walletManageData.enabledWalletsCsv()
            )

    // True when every wallet's key store is up to date (or there are no wallets).
    override suspend fun isKeystoreUpdated(): Boolean {
        var isUpdated = true
        walletDao.getAllWallets().forEach {
            // Because && short-circuits, isWalletValid is no longer called once one wallet fails,
            // though the loop still visits every entity.
            isUpdated = isUpdated && walletCoreServiceProvider.isWalletValid(it.key)
        }
        return isUpdated
    }

    override suspend fun getAvailableChains(): List<Chain> =
        frontierChainDataProvider.getStakingChains()

    /**
     * Null when no wallet is selected; otherwise the selected wallet's model is flattened by
     * toWalletItemsFromAddresses.
     */
    private suspend fun getSelectedSimpleWallets(): List<SimpleWallet>? =
        walletDao.getSelectedWallet()?.let { walletEntity ->
            multiWalletMapper
                .toWalletModel(
                    walletEntity,
                    walletCoreServiceProvider.getChainAddresses(walletEntity.key, getAvailableChains())
                )
                .toWalletItemsFromAddresses()
        }

    override suspend fun getSimpleWallets(): List<SimpleWallet> =
        unnest(walletDao.getAllWallets())

    /**
     * Each entity's flattened entries are appended in DAO order; an empty entity list gives an
     * empty list, and available chains are fetched again per wallet.
     */
    private suspend fun unnest(walletEntities: List<WalletEntity>): ArrayList<SimpleWallet> =
        walletEntities.fold(arrayListOf()) { acc, walletEntity ->
            acc += multiWalletMapper.toWalletModel(
                walletEntity,
                walletCoreServiceProvider.getChainAddresses(walletEntity.key, getAvailableChains())
            ).toWalletItemsFromAddresses()
            acc
        }

    /**
     * Decided by the stored pin hash alone, not by the wallet table.
     */
    override suspend fun hasAnyWallet(): Boolean =
        preferencesHelper.getPinHash().isNotEmpty()

    override suspend fun removeWallet(wallet: SimpleWallet): List<SimpleWallet> {
        // Clears cached Ethereum data for this address and chain. The returned list holds the
        // simple wallets of the wallets left.
        ethereumProtocolDao.deleteEthereumData(
            address = wallet.displayAddress,
            chainId = wallet.chain.chainId
        )
        // The DAO returns the entities still stored, which are expanded again for the caller.
        val walletEntityList =
            walletDao.removeWallet(wallet.walletId)
        return unnest(walletEntityList)
    }

    override suspend fun selectWallet(wallet: SimpleWallet): List<SimpleWallet> {
        // The DAO marks the wallet on this coin id as selected and returns the entities, which are
        // expanded again.
        val walletEntities =
            walletDao.selectWallet(wallet.walletId, wallet.chain.coinId)
        return unnest(walletEntities)
    }

    /**
     * Same sequence as addNewChains but without the pin, so no wallet addresses are refreshed; the
     * flag is set to true regardless.
     */
    override suspend fun addNewChainsWithoutPin(chains: List<Chain>) {
        preferencesHelper.setRefreshedChains(chains.toChainIdSet())
        syncNewChainsQuietly(chains)
        preferencesHelper.setInitialAutoSync(true)
    }

    private suspend fun syncNewChainsQuietly(chains: List<Chain>) {
        syncNewChains(chains)
    }

    // Addresses of all wallets are only refreshed when no phrase based wallet exists.
    private suspend fun getAutoSyncConnectAndTrackWallets(): Boolean {
        val allMultiWallets = walletDao.getAllWallets()
        val phraseWallets =
            allMultiWallets.filter { walletEntity -> walletEntity.importType.fromType().isPhraseBased() }
        // True only when there is no phrase-based wallet. Example: two wallets of which one is
        // phrase-based give false, which is returned at once without refreshing addresses.
        val autoSyncDisabled = phraseWallets.size.isLessThanOne()
        if (!autoSyncDisabled) {
            return autoSyncDisabled
        }
        allMultiWallets.forEach { walletEntity ->
            walletCoreServiceProvider.getWalletAddresses(walletEntity.key, getAvailableChains())
        }
        return autoSyncDisabled
    }

    private fun List<Chain>.toChainIdSet(): Set<String> = map { chain ->
        chain.coinId.toString()
    }.toSet()

    /**
     * Keeps phrase-based wallets whose derived address map over all available chains has more than
     * one entry; addresses are derived per wallet on every call.
     */
    private suspend fun getMultiWalletWithMoreThanOneAddress(): List<WalletEntity> =
        walletDao.getAllWallets()
            .filter { wallet -> wallet.importType.fromType().isPhraseBased() }
            .filter { wallet ->
                walletCoreServiceProvider
                    .getChainAddresses(wallet.key, getAvailableChains()).size > 1
            }

    private fun isAutoSyncDisabled(): Boolean = !preferencesHelper.isInitialAutoSync()

    /**
     * Each qualifying wallet that the core service reports as supporting the new chains gets their
     * coin ids merged into its comma-separated visibility flag; other wallets keep their flag
     * unchanged.
     */
    private suspend fun syncNewChains(chains: List<Chain>) {
        getMultiWalletWithMoreThanOneAddress().forEach { filteredWallet ->
            if (walletCoreServiceProvider.areChainsSupported(
                    filteredWallet.key,
                    chains,
                    getAvailableChains()
                )
            ) {
                walletDao.updateVisibility(
                    filteredWallet.id,
                    filteredWallet.visibilityFlag
                        .mergeIntIds(chains.map { it.coinId }, ",")
                )
            }
        }
    }

    private suspend fun updateAndSyncNewChains(
        chains: List<Chain>,
        pinCode: String,
        isNotInitialAutoSync: Boolean
    ) {
        // The wallet refresh runs before the visibility merge.
        updateAutoSyncWallets(pinCode, isNotInitialAutoSync)
        syncNewChains(chains)
    }

    /**
     * Does nothing when the flag is already true. Otherwise phrase-based wallets go through
     * exportMnemonicWords with the pin and the rest through getWalletAddresses; both results are
     * discarded.
     */
    private suspend fun updateAutoSyncWallets(pinCode: String, isNotInitialAutoSync: Boolean) {
        if (isNotInitialAutoSync) {
            val allWallets = walletDao.getAllWallets()
            val phraseWallets = allWallets.filter { wallet -> wallet.importType.fromType().isPhraseBased() }
            val otherWallets = allWallets.filter { wallet -> !wallet.importType.fromType().isPhraseBased() }
            phraseWallets.forEach {
                walletCoreServiceProvider.exportMnemonicWords(it.key, pinCode, getAvailableChains())
            }
            otherWallets.forEach {
                walletCoreServiceProvider.getWalletAddresses(it.key, getAvailableChains())
            }
        }
    }

    private fun Chain.mapToSafeChain(): Chain {
        // The registry decides whether a chain is a testnet; non-testnet chains pass through
        // unchanged.
        return if (frontierChainConfiguration.isTestnet(this)) Chain.mainChain else this
    }

}
