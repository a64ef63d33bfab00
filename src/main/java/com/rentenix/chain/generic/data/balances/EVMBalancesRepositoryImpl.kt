/*
 * Builds per-chain token balance lists for EVM addresses from a remote balance source, a local
 * cache and a remote price source. Balance data is cache-first. The cache answers unless a reload
 * is forced or no entry is stored. A remote reload keeps the cached visibility and starred flags
 * and then overwrites the cache. Asset lists take one of three routes chosen by chain: Ethereum
 * and BSC read cached assets, Arbitrum and Optimism turn remote balances straight into token
 * balances, and every other chain prices remote balances with a fetched token rate when that rate
 * is positive. Every per-chain choice goes through a private dispatchByChain overload that hands
 * ChainRegistry one block per chain in a fixed order.
 */
package com.rentenix.chain.generic.data.balances

import app.chain.account.TokenBalance
import app.chain2.Chain
import app.chain2.UserAddress
import app.chain.ChainRegistry
import com.rentenix.chain.ethereum.data.Balance
import com.rentenix.chain.ethereum.data.BalanceData
import com.rentenix.chain.ethereum.data.BalanceDataMapper
import com.rentenix.chain.ethereum.data.BalanceDataModel
import com.rentenix.chain.ethereum.data.getTokenQuantityInWei
import com.rentenix.chain.generic.data.TokenCurrencyRateDataModel
import app.wallet.model.MultiWallet
import app.common.listitem.Result
import app.wallet.util.fromNullable
import app.wallet.util.map
import app.wallet.util.zipWith
import app.wallet.SimpleWallet
import app.wallet.WalletRepository
import java.math.BigDecimal

/**
 * Keeps no mutable state of its own. All caching goes through localSource, and
 * frontierChainConfiguration resolves which chain branch each request takes.
 */
class EVMBalancesRepositoryImpl(
    private val remoteSource: EVMBalancesRemoteDataStore,
    private val localSource: EVMBalancesCacheDataStore,
    private val frontierChainConfiguration: ChainRegistry,
    private val balanceDataMapper: BalanceDataMapper,
    private val walletsCacheDataStore: WalletRepository,
) : EVMBalancesRepository {

    /**
     * Zip remote chain balances with remote price info to get and return assets
     */
    private suspend fun getAssets(
        address: String,
        chain: Chain,
    ): Result<List<TokenBalance>> {
        // When no currency symbol is cached, an empty string is passed on and the rate request is
        // still made.
        val currencySymbol = localSource.getCurrencySymbol().orEmpty()

        // The two requests run one after the other in this coroutine, so the rate request is made
        // even when the balances request returns an error result.
        val remoteChainBalancesResult = getChainBalances(chain, address)
        val remoteChainTokenRatesResult = getTokenCurrencyRate(chain, currencySymbol)

        // zipWith hands this block the balance list and the rate. getTokenCurrencyRate returns a
        // rate of zero for Ethereum, Arbitrum and Optimism, and a zero rate fails the check below.
        val mergedResponse = remoteChainBalancesResult.zipWith(remoteChainTokenRatesResult) { remoteChainBalances, remoteChainTokenRates ->
            if (remoteChainTokenRates > BigDecimal.ZERO) {
                // For example, a quantity of 1.5 from getTokenQuantityInWei and a rate of 2000
                // give the value string 3000.0. toPlainString keeps the value out of exponent
                // notation.
                remoteChainBalances.map {
                    // Each balance is copied with the rate and the value it gives its quantity.
                    it.copy(tokenCurrencyRate = remoteChainTokenRates, tokenCurrencyValue = getTokenQuantityInWei(it).times(remoteChainTokenRates).toPlainString())
                }
            } else {
                // A rate of zero or below leaves the balances as fetched, with no rate or value
                // set by this step.
                remoteChainBalances
            }
        }

        // An error result is rebuilt with the same error under the List<TokenBalance> type. A
        // success is turned into token balances by assetsMapper.
        return when (mergedResponse) {
            is Result.Success -> mergedResponse.map { it.assetsMapper() }
            is Result.Error -> Result.Error(mergedResponse.error)
        }
    }

    /**
     * Get all balances for specified address and chain from remote source
     */
    private suspend fun getChainBalances(chain: Chain, address: String): Result<List<Balance>> {
        // The network key is read once and shared by every branch below.
        val evmChainType = chain.networkKey()

        // Every branch is identical: fetch from remoteSource, then map through
        // BalanceDataMapper.mapToBalance. A chain added to dispatchByChain needs the same block
        // here to get this behaviour.
        return frontierChainConfiguration.dispatchByChain(chain,
            ethereum = { remoteSource.getAssets(evmChainType, address).map { balanceDataMapper.map(it) } },
            binanceSmartChain = { remoteSource.getAssets(evmChainType, address).map { balanceDataMapper.map(it) } },
            polygon = { remoteSource.getAssets(evmChainType, address).map { balanceDataMapper.map(it) } },
            genericEVM = { remoteSource.getAssets(evmChainType, address).map { balanceDataMapper.map(it) } },
            fantom = { remoteSource.getAssets(evmChainType, address).map { balanceDataMapper.map(it) } },
            avalanche = { remoteSource.getAssets(evmChainType, address).map { balanceDataMapper.map(it) } },
            cronos = { remoteSource.getAssets(evmChainType, address).map { balanceDataMapper.map(it) } },
            arbitrum = { remoteSource.getAssets(evmChainType, address).map { balanceDataMapper.map(it) } },
            optimism = { remoteSource.getAssets(evmChainType, address).map { balanceDataMapper.map(it) } },
            moonbeam = { remoteSource.getAssets(evmChainType, address).map { balanceDataMapper.map(it) } },
            warriders = { remoteSource.getAssets(evmChainType, address).map { balanceDataMapper.map(it) } },
            dockEVMMainnet = { remoteSource.getAssets(evmChainType, address).map { balanceDataMapper.map(it) } },
            dockEVMTestnet = { remoteSource.getAssets(evmChainType, address).map { balanceDataMapper.map(it) } },
            bitTorrent = { remoteSource.getAssets(evmChainType, address).map { balanceDataMapper.map(it) } },
            bitTorrentTestnet = { remoteSource.getAssets(evmChainType, address).map { balanceDataMapper.map(it) } },
            celo = { remoteSource.getAssets(evmChainType, address).map { balanceDataMapper.map(it) } },
            gnosis = { remoteSource.getAssets(evmChainType, address).map { balanceDataMapper.map(it) } },
            kava = { remoteSource.getAssets(evmChainType, address).map { balanceDataMapper.map(it) } },
            zkSync = { remoteSource.getAssets(evmChainType, address).map { balanceDataMapper.map(it) } },
            astarShiden = { remoteSource.getAssets(evmChainType, address).map { balanceDataMapper.map(it) } },
            astarShibuya = { remoteSource.getAssets(evmChainType, address).map { balanceDataMapper.map(it) } },
            metis = { remoteSource.getAssets(evmChainType, address).map { balanceDataMapper.map(it) } },
            heco = { remoteSource.getAssets(evmChainType, address).map { balanceDataMapper.map(it) } })
    }

    /**
     * Return cached balance data unless [forceRemoteLoad] is set to true or nothing is cached.
     *
     * Otherwise the balances are fetched from remote, the cached visibility and starred flags are
     * applied to them and the result is saved to the cache.
     */
    private suspend fun getEVMChainBalanceData(
        forceRemoteLoad: Boolean,
        chain: Chain,
        address: String
    ): Result<BalanceData> {
        // The cache is keyed by address and chain id, the same pair saveBalanceData writes below,
        // so a reload writes to the key that was read.
        val cachedBalanceData = localSource.getBalanceData(address, chain.chainId)

        // With no cache entry this list is empty, so the flag maps below are empty and every
        // remote balance gets the defaults.
        val cachedBalances = cachedBalanceData?.filteredBalances ?: listOf()

        // A cached entry that holds no balances still counts as cached. Only a null entry or
        // forceRemoteLoad leads to a remote load.
        return if (forceRemoteLoad || cachedBalanceData == null) {
            // Flags are keyed by contract address. If two cached balances share an address,
            // associateBy keeps the flag of the last one.
            val cachedBalanceVisibility =
                cachedBalances.associateBy({ it.contractAddress }, { it.isVisible })
            val cachedBalanceStarred =
                cachedBalances.associateBy({ it.contractAddress }, { it.isStarred })

            // Every balance from this call starts visible, so the cached flags applied below
            // decide the final visibility.
            val remoteResult = getEthereumOrBscRemoteBalanceData(chain, address)
            // On failure the cache is left untouched and the error result is returned as it is.
            if (remoteResult !is Result.Success) return remoteResult

            val fetchedData = remoteResult.data
            // Example: the cache has token A hidden and starred, and the remote source returns A
            // and a new token B. A comes back hidden and starred, while B comes back visible and
            // not starred.
            val remoteBalances = fetchedData.filteredBalances
                .map {
                    it.copy(
                        isVisible = cachedBalanceVisibility[it.contractAddress] ?: true,
                        isStarred = cachedBalanceStarred[it.contractAddress] ?: false
                    )
                }
            // The other fields of the fetched data are kept. Its balances become the
            // filteredBalances list carrying the restored flags.
            val remoteBalanceData = fetchedData.copy(balances = remoteBalances)

            // The cache is written before the result is returned, so a later call for the same
            // address and chain that is not forced reads these flags back.
            localSource.saveBalanceData(
                address,
                chain.chainId, remoteBalanceData
            )

            Result.Success(remoteBalanceData)
        } else {
            // The cached path also narrows balances to the filteredBalances list, like the remote
            // path, then passes the copy through fromNullable to form the result.
            cachedBalanceData.copy(balances = cachedBalances).fromNullable()
        }
    }

    /**
     * Marks every fetched balance visible by setting isVisible on the fetched objects themselves,
     * not on copies, then wraps the list in a new BalanceData.
     */
    private suspend fun getEthereumOrBscRemoteBalanceData(chain: Chain, address: String): Result<BalanceData> {
        return when (val chainBalances = getChainBalances(chain, address)) {
            is Result.Success -> {
                val assets = chainBalances.data
                assets.forEach { it.isVisible = true }

                Result.Success(BalanceData(assets))
            }
            is Result.Error -> Result.Error(chainBalances.error)
        }
    }

    /**
     * Makes no remote call. Ethereum and BSC assets come only from localSource, so they reflect
     * whatever the cache holds.
     */
    private suspend fun getEthereumOrBscAssets(chain: Chain, address: String): Result<List<TokenBalance>> {
        return localSource.getAssets(address, chain.chainId).map { it.assetsMapper() }
    }

    /**
     * Unlike the priced path, these balances skip assetsMapper and are converted one at a time
     * with toTokenBalance.
     */
    private suspend fun getArbitrumAndOptimismAssets(arbitrumOrOptimism: Chain, address: String): Result<List<TokenBalance>> {
        // Arbitrum and Optimism assets are built straight from the remote balances with no token
        // rate applied.
        return getChainBalances(arbitrumOrOptimism, address).map { remoteTokenBalances ->
            remoteTokenBalances.map { it.toTokenBalance() }
        }
    }

    /**
     * Both wallet lookups delegate to the wallet repository and may return null.
     */
    override suspend fun getSelectedMultiWallet(): MultiWallet? = walletsCacheDataStore.getSelectedMultiWallet()

    override suspend fun getSelectedSimpleWallet(): SimpleWallet? = walletsCacheDataStore.getSelectedSimpleWallet()

    /**
     * Public entry to the cache-first balance data path. Callers pass true to bypass the cache.
     */
    override suspend fun getBalanceData(forceRemoteLoad: Boolean, userAddress: UserAddress): Result<BalanceData> {
        val address = userAddress.addressValue
        val chain = userAddress.chain

        return getEVMChainBalanceData(forceRemoteLoad, chain, address)
    }

    /**
     * Ethereum and BSC assets come from the cached balance data, Arbitrum and Optimism assets from the
     * remote balances, and the assets of the other chains from the remote balances priced with the token rate.
     */
    override suspend fun getAssets(userAddress: UserAddress): Result<List<TokenBalance>> {
        val address = userAddress.addressValue
        val chain = userAddress.chain

        return frontierChainConfiguration.dispatchByChain(chain,
            ethereum = { getEthereumOrBscAssets(chain, address) },
            binanceSmartChain = { getEthereumOrBscAssets(chain, address) },
            polygon = { getAssets(address, chain) },
            genericEVM = { getAssets(address, chain) },
            fantom = { getAssets(address, chain) },
            avalanche = { getAssets(address, chain) },
            cronos = { getAssets(address, chain) },
            arbitrum = { getArbitrumAndOptimismAssets(chain, address) },
            optimism = { getArbitrumAndOptimismAssets(chain, address) },
            moonbeam = { getAssets(address, chain) },
            warriders = { getAssets(address, chain) },
            dockEVMMainnet = { getAssets(address, chain) },
            dockEVMTestnet = { getAssets(address, chain) },
            bitTorrent = { getAssets(address, chain) },
            bitTorrentTestnet = { getAssets(address, chain) },
            celo = { getAssets(address, chain) },
            gnosis = { getAssets(address, chain) },
            kava = { getAssets(address, chain) },
            zkSync = { getAssets(address, chain) },
            astarShiden = { getAssets(address, chain) },
            astarShibuya = { getAssets(address, chain) },
            metis = { getAssets(address, chain) },
            heco = { getAssets(address, chain) })
    }

    /**
     * Never forces a reload, so it loads remotely only when nothing is cached. It then reshapes
     * the data with EVMChainBalanceDataMapper into a map keyed by String.
     */
    override suspend fun getEVMChainBalanceData(address: String, chain: Chain): Result<Map<String, TokenBalance>> =
        getEVMChainBalanceData(false, chain, address).map { balanceData ->
            balanceData.evmChainBalancesMapper()
        }

    /**
     * Reads the symbol straight from the cache, so it may be null.
     */
    override fun getCurrencySymbol(): String? {
        return localSource.getCurrencySymbol()
    }

    /**
     * Get chain's token conversion rate to [currencySymbol] from remote source
     */
    private suspend fun getTokenCurrencyRate(
        chain: Chain,
        currencySymbol: String,
    ): Result<BigDecimal> {
        // The rate request is issued before dispatch, so it runs for every chain. The three zero
        // branches ignore both its value and any error it returns, and a zero rate makes getAssets
        // skip pricing.
        val tokenCurrencyRate = remoteSource.getTokenCurrencyRate(chain.networkKey(), currencySymbol)
            .map { it.tokenCurrencyRateMapper() }

        // Ethereum, Arbitrum and Optimism don't use the fetched rate
        return frontierChainConfiguration.dispatchByChain(chain,
            ethereum = { Result.Success(BigDecimal.ZERO) },
            binanceSmartChain = { tokenCurrencyRate },
            polygon = { tokenCurrencyRate },
            genericEVM = { tokenCurrencyRate },
            fantom = { tokenCurrencyRate },
            avalanche = { tokenCurrencyRate },
            cronos = { tokenCurrencyRate },
            arbitrum = { Result.Success(BigDecimal.ZERO) },
            optimism = { Result.Success(BigDecimal.ZERO) },
            moonbeam = { tokenCurrencyRate },
            warriders = { tokenCurrencyRate },
            dockEVMMainnet = { tokenCurrencyRate },
            dockEVMTestnet = { tokenCurrencyRate },
            bitTorrent = { tokenCurrencyRate },
            bitTorrentTestnet = { tokenCurrencyRate },
            celo = { tokenCurrencyRate },
            gnosis = { tokenCurrencyRate },
            kava = { tokenCurrencyRate },
            zkSync = { tokenCurrencyRate },
            astarShiden = { tokenCurrencyRate },
            astarShibuya = { tokenCurrencyRate },
            metis = { tokenCurrencyRate },
            heco = { tokenCurrencyRate })
    }
}

/**
 * Runs the block of the chain's kind; the blocks are named after the chains the balances screens
 * tell apart and handed to [ChainRegistry.dispatchByChain] in its order.
 */
private suspend fun <T> ChainRegistry.dispatchByChain(
    chain: Chain,
    ethereum: suspend () -> T,
    binanceSmartChain: suspend () -> T,
    polygon: suspend () -> T,
    genericEVM: suspend () -> T,
    fantom: suspend () -> T,
    avalanche: suspend () -> T,
    cronos: suspend () -> T,
    arbitrum: suspend () -> T,
    optimism: suspend () -> T,
    moonbeam: suspend () -> T,
    warriders: suspend () -> T,
    dockEVMMainnet: suspend () -> T,
    dockEVMTestnet: suspend () -> T,
    bitTorrent: suspend () -> T,
    bitTorrentTestnet: suspend () -> T,
    celo: suspend () -> T,
    gnosis: suspend () -> T,
    kava: suspend () -> T,
    zkSync: suspend () -> T,
    astarShiden: suspend () -> T,
    astarShibuya: suspend () -> T,
    metis: suspend () -> T,
    heco: suspend () -> T,
): T = dispatchByChain(
    chain, ethereum, binanceSmartChain, polygon, genericEVM, fantom, avalanche, cronos, arbitrum, optimism,
    moonbeam, warriders, dockEVMMainnet, dockEVMTestnet, bitTorrent, bitTorrentTestnet, celo, gnosis, kava,
    zkSync, astarShiden, astarShibuya, metis, heco
)

/**
 * Lets getChainBalances call map on the mapper with a list, forwarding the call to mapToBalance.
 */
private fun BalanceDataMapper.map(balanceDataModels: List<BalanceDataModel>) = mapToBalance(balanceDataModels)

/**
 * Used both for cached Ethereum and BSC assets and for the priced assets of the other chains.
 */
private fun List<Balance>.assetsMapper() = EthereumOrBscAssetsMapper(this)

/**
 * The price field is the rate that getAssets compares against zero.
 */
private fun TokenCurrencyRateDataModel.tokenCurrencyRateMapper() = price

/**
 * Used only by the public getEVMChainBalanceData to turn balance data into a map keyed by String.
 */
private fun BalanceData.evmChainBalancesMapper() = EVMChainBalanceDataMapper(this)
