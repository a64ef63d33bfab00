/*
 * Serves DeFi portfolio data for the wallet currently selected in the WalletRepository, taking the
 * wallet's default address and currency from the cache store and passing them to the remote store.
 * Most loaders follow one pattern: resolve the selected wallet, return the per-wallet cached value
 * unless forceRemoteLoad is set or nothing is cached, otherwise load remotely and save the result
 * under that same wallet. The Alpaca, PancakeSwap, Sos, compound-details and lending-asset loaders
 * always go to the remote store and cache nothing. Balance loading carries the user's visibility
 * and star flags from the cached balances into freshly loaded ones, and showHideBalances rewrites
 * those flags in the cache.
 */
package com.rentenix.chain.ethereum.data

import aave.AaveData
import alpaca.model.AlpacaPositionsData
import app.chain.ChainRegistry
import app.common.listitem.Result
import app.dex.data.CyvariaData
import app.portfolio2.PortfolioDataSource
import app.wallet.SimpleWallet
import app.wallet.WalletRepository
import app.wallet.util.fromNullable
import app.wallet.util.map
import app.wallet.util.zipWith
import maker.data.MakerCacheDataStore
import app.balances.BalancerResponse
import java.math.BigDecimal
import app.balance.BzxData
import app.compound.CompoundResponse
import app.curve.CurveData
import dydx.model.DyDxData
import earn.EarnDetails
import app.earn.model.EarnVaultData
import app.earn.model.IEarnData
import app.vault.LendingAssetResponse
import analytics.ProtocolType
import app.wallet.util.getOrNull
import app.dex.data.LiquidityPoolData
import app.maker.MakerDetails
import app.vault.LiquidityPool
import app.dex.data.PancakeSwapData
import either.Either
import app.nft.NftCollection
import app.portfolio.PositionList
import app.dex.data.UniswapData
import app.dravinor.DravinorData
import tokenset.TokenSetData

/**
 * Portfolio source for the currently selected wallet, combining a local cache with remote loads.
 * Every lookup is keyed by the wallet from getSelectedWallet(), so cached data is held per wallet.
 */
internal class EthereumAssetRepositoryImpl constructor(
    private val ethereumAssetCacheDataStore: EthereumAssetCacheDataStore,
    private val makerActionsCacheDataStore: MakerCacheDataStore,
    private val ethereumAssetRemoteDataStore: EthereumAssetRemoteDataStore,
    private val frontierChainConfiguration: ChainRegistry,
    internal val balanceDataMapper: BalanceDataMapper,
    private val walletsCacheDataStore: WalletRepository
) : PortfolioDataSource {


    /**
     * Loads the raw balance response for the address and turns it into BalanceData with
     * balanceDataMapper, applied through Result.map; the only caller is getBalanceData.
     */
    private suspend fun getEthereumBalanceData(address: String): Result<BalanceData> {
        return ethereumAssetRemoteDataStore.getBalanceData(address)
            .map { balanceDataMapper.mapToBalanceData(it) }
    }

    /**
     * Cache-first loader used only by getLiquidityPool. On a cache hit the store is queried a
     * second time and that value is returned. Otherwise whatever the remote store returns is saved
     * for the wallet and then returned.
     */
    private suspend fun getCyvariaData(forceRemoteLoad: Boolean): CyvariaData? {
        val wallet = getSelectedWallet()
        if (!forceRemoteLoad) {
            ethereumAssetCacheDataStore.getCyvariaData(wallet)?.let {
                return ethereumAssetCacheDataStore.getCyvariaData(wallet)
            }
        }
        val cyvaria = ethereumAssetRemoteDataStore.getCyvariaData(
            ethereumAssetCacheDataStore.getDefaultAddress(wallet)
        )
        ethereumAssetCacheDataStore.saveCyvaria(cyvaria, wallet)
        return cyvaria
    }

    /**
     * The cache is read even when a remote load is forced, but its value is only returned when
     * forceRemoteLoad is false. On a remote load only a Result.Success is written to the cache;
     * errors are returned as they are.
     */
    override suspend fun getAaveData(forceRemoteLoad: Boolean): Result<AaveData> {
        val wallet = getSelectedWallet()
        ethereumAssetCacheDataStore.getAaveData(wallet)?.let {
            if (!forceRemoteLoad) return it.fromNullable()
        }
        val result = ethereumAssetRemoteDataStore.getAaveData(
            ethereumAssetCacheDataStore.getDefaultAddress(wallet),
            ethereumAssetCacheDataStore.getCurrency(wallet)
        )
        return when (result) {
            is Result.Success -> {
                ethereumAssetCacheDataStore.saveAaveData(result.data, wallet)
                Result.Success(data = result.data)
            }
            else -> result
        }
    }

    /**
     * Ignores forceRemoteLoad and never touches the cache. It makes two sequential remote calls
     * for the same address, one with "stake" and one with "lend", and combines them with zipWith
     * into a single AlpacaPositionsData.
     */
    override suspend fun getAlpacaPositionsData(forceRemoteLoad: Boolean): Result<AlpacaPositionsData> {
        val address = ethereumAssetCacheDataStore.getDefaultAddress(getSelectedWallet())
        val stake = ethereumAssetRemoteDataStore.getAlpacaPositions(address, "stake")
        val lend = ethereumAssetRemoteDataStore.getAlpacaPositions(address, "lend")

        return stake.zipWith(lend) { stakeData, lendData -> AlpacaPositionsData(stakeData, lendData) }
    }

    /**
     * Read straight from the Maker cache store by token symbol for the selected wallet; no remote
     * call is made.
     */
    override suspend fun getBalance(tokenSymbol: String): Balance? =
        makerActionsCacheDataStore.getBalance(tokenSymbol, getSelectedWallet())

    /**
     * Example: the cache holds contract X with isVisible=false and isStarred=true, and a fresh
     * load returns X and a new contract Y. The result keeps X hidden and starred, while Y gets the
     * defaults, visible and unstarred. Both maps are null when nothing was cached, so every
     * balance then gets these defaults.
     */
    override suspend fun getBalanceData(forceRemoteLoad: Boolean): Result<BalanceData> {
        val wallet = getSelectedWallet()
        val cachedData = ethereumAssetCacheDataStore.getBalanceData(wallet)
        if (forceRemoteLoad || cachedData == null) {
            val address = ethereumAssetCacheDataStore.getDefaultAddress(wallet)
            // Carry the user's visibility and star flags over from the cached balances
            val visibilityMap = cachedData
                ?.filteredBalances
                ?.associate { it.contractAddress to it.isVisible }
            val starMap = cachedData
                ?.filteredBalances
                ?.associate { it.contractAddress to it.isStarred }
            return getEthereumBalanceData(address).map { data ->
                val balances = data.filteredBalances.map { balance ->
                    balance.copy(
                        isVisible = visibilityMap?.get(balance.contractAddress) ?: true,
                        isStarred = starMap?.get(balance.contractAddress) ?: false
                    )
                }
                // The remapped list is passed as the first constructor argument of the copy, and
                // that copy is saved to the cache before it is returned inside the Result.
                data.copy(
                    balances
                ).also {
                    ethereumAssetCacheDataStore.saveBalanceData(it, wallet)
                }

            }
        }

        // This line is reached only when forceRemoteLoad is false and cachedData is non-null. The
        // cached data is returned as a copy with the same balances.
        return cachedData.copy(cachedData.filteredBalances).fromNullable()
    }

    /**
     * Same lookup as getBalance, but it yields the numeric value as a BigDecimal.
     */
    suspend fun getBalanceDouble(tokenSymbol: String): BigDecimal? =
        makerActionsCacheDataStore.getBalanceValue(tokenSymbol, getSelectedWallet())


    /**
     * Cache-first, with the cache queried twice on a hit. On a remote load the result is saved for
     * the wallet without any check and then returned.
     */
    override suspend fun getBalancerData(forceRemoteLoad: Boolean): BalancerResponse.Result? {
        val wallet = getSelectedWallet()
        if (!forceRemoteLoad && ethereumAssetCacheDataStore.getBalancerData(wallet) != null) {
            return ethereumAssetCacheDataStore.getBalancerData(wallet)
        }

        val address = ethereumAssetCacheDataStore.getDefaultAddress(wallet)
        val currency = ethereumAssetCacheDataStore.getCurrency(wallet)

        val balancerData = ethereumAssetRemoteDataStore.getBalancerData(address, currency)
        ethereumAssetCacheDataStore.saveBalancerData(balancerData, wallet)
        return balancerData
    }

    // Fetches Bzx, compound and compound-detail data for the selected wallet. Cached Bzx and compound
    // data is preferred unless a remote load is forced; freshly loaded data is saved to the cache.
    suspend fun getBzxData(forceRemoteLoad: Boolean): BzxData? {
        val wallet = getSelectedWallet()
        if (!forceRemoteLoad && ethereumAssetCacheDataStore.getBzxData(wallet) != null) {
            return ethereumAssetCacheDataStore.getBzxData(wallet)
        }
        val location = ethereumAssetCacheDataStore.getDefaultAddress(wallet)
        val currency = ethereumAssetCacheDataStore.getCurrency(wallet)
        // The remote result is saved to the cache through also before being returned, whatever its
        // value.
        return ethereumAssetRemoteDataStore.getBzxData(
            location,
            currency
        ).also {
            ethereumAssetCacheDataStore.saveBzxData(it, wallet)
        }
    }

    override suspend fun getCompoundData(forceRemoteLoad: Boolean): Result<CompoundResponse.Data> {
        val wallet = getSelectedWallet()
        // takeIf lets the cached value through only when no remote load is forced and the cache
        // holds something; the inner return then exits getCompoundData early.
        ethereumAssetCacheDataStore.getCompoundData(wallet)
            .takeIf { !forceRemoteLoad && it != null }
            ?.let { return it.fromNullable() }

        val location = ethereumAssetCacheDataStore.getDefaultAddress(wallet)
        val currency = ethereumAssetCacheDataStore.getCurrency(wallet)
        val result = ethereumAssetRemoteDataStore.getCompoundData(
            location,
            currency
        )
        // Only successful loads are cached; failures are passed through unchanged.
        if (result !is Result.Success) return result
        val data = result.data
        ethereumAssetCacheDataStore.saveCompoundData(data, wallet)
        return Result.Success(data)
    }

    /**
     * Always remote and never cached. The selected wallet is resolved separately for the address
     * and for the currency.
     */
    override suspend fun getCompoundDetails(): CompoundAccountDetails? {
        val location = ethereumAssetCacheDataStore.getDefaultAddress(this.getSelectedWallet())
        val currency = ethereumAssetCacheDataStore.getCurrency(this.getSelectedWallet())
        return ethereumAssetRemoteDataStore.getCompoundDetails(location, currency)
    }

    /**
     * Non-suspending, so it can be called outside a coroutine; the symbol comes from the cache
     * store, not from the selected wallet.
     */
    override fun getCurrencySymbol(): String {
        return ethereumAssetCacheDataStore.getCurrencySymbolNonSuspend()
    }

    // Reads the cached data unless a remote load is forced or nothing is cached;
    // remote results are saved to the cache before being returned.
    override suspend fun getCurveData(forceRemoteLoad: Boolean): CurveData? {
        val wallet = getSelectedWallet()
        return if (forceRemoteLoad || ethereumAssetCacheDataStore.getCurveData(
                wallet
            ) == null
        ) {
            val result = ethereumAssetRemoteDataStore.getCurveData(
                ethereumAssetCacheDataStore.getDefaultAddress(wallet),
                ethereumAssetCacheDataStore.getCurrency(wallet)
            )
            // The cache is written before the result is returned, so the next non-forced call gets
            // this value from the cache.
            ethereumAssetCacheDataStore.saveCurveData(result, wallet)
            result
        } else {
            ethereumAssetCacheDataStore.getCurveData(wallet)
        }

    }

    suspend fun getDaiBalance(): Balance? =
        makerActionsCacheDataStore.getDaiBalance(getSelectedWallet())

    override suspend fun getDefaultAddress(): String =
        ethereumAssetCacheDataStore.getDefaultAddress(getSelectedWallet())

    suspend fun getDefaultChainId(): String =
        ethereumAssetCacheDataStore.getDefaultChainId(getSelectedWallet())

    /**
     * Both the forced branch and the empty-cache branch run the same remote load and save. Only a
     * non-forced call with cached data returns from the cache, which is then queried a second
     * time.
     */
    suspend fun getDyDxData(forceRemoteLoad: Boolean): DyDxData? {
        val wallet = getSelectedWallet()

        return if (forceRemoteLoad) {
            val result = ethereumAssetRemoteDataStore.getDyDxData(
                ethereumAssetCacheDataStore.getDefaultAddress(wallet),
                ethereumAssetCacheDataStore.getCurrency(wallet)
            )
            ethereumAssetCacheDataStore.saveDyDxData(result, wallet)
            result
        } else {
            if (ethereumAssetCacheDataStore.getDyDxData(wallet) == null) {

                val result = ethereumAssetRemoteDataStore.getDyDxData(
                    ethereumAssetCacheDataStore.getDefaultAddress(wallet),
                    ethereumAssetCacheDataStore.getCurrency(wallet)
                )
                ethereumAssetCacheDataStore.saveDyDxData(result, wallet)
                result
            } else {
                ethereumAssetCacheDataStore.getDyDxData(wallet)
            }
        }


    }

    /**
     * Runs the IEarn and vault loaders one after the other, each with its own cache check.
     * getOrNull turns a failed load into a null field, so the returned EarnDetails never carries
     * an error.
     */
    override suspend fun getEarnData(forceRemoteLoad: Boolean): EarnDetails {
        return EarnDetails(
            iEarnData = getIEarnData(forceRemoteLoad).getOrNull(),
            vaultData = getEarnVaultData(forceRemoteLoad).getOrNull()
        )
    }

    /**
     * Returns the cached vault data unless a remote load is forced. Failed remote results are
     * returned unchanged and not cached; only a success is saved for the wallet.
     */
    override suspend fun getEarnVaultData(forceRemoteLoad: Boolean): Result<EarnVaultData> {
        val wallet = getSelectedWallet()
        // Return cached staged earn data if exists
        if (!forceRemoteLoad && ethereumAssetCacheDataStore.getEarnVaultData(wallet) != null) {
            return ethereumAssetCacheDataStore.getEarnVaultData(wallet)
                .fromNullable()
        }
        // Fetch Earn data
        val earnVaultResult = ethereumAssetRemoteDataStore.getEarnVaultData(
            address = ethereumAssetCacheDataStore.getDefaultAddress(wallet),
            currency = ethereumAssetCacheDataStore.getCurrency(wallet),
        )
        if (earnVaultResult !is Result.Success) {
            return earnVaultResult
        }
        val earnVaultData = earnVaultResult.data
        // Cache earn data for further operations
        ethereumAssetCacheDataStore.saveEarnVaultData(
            earnVaultData,
            wallet
        )
        return Result.Success(earnVaultData)
    }

    /**
     * Chooses the remote call by protocol name: the Alpaca lending name loads the Alpaca pools,
     * the Alpaca staking name loads the stake list, and any other name goes to the generic
     * lending-asset request. Nothing is cached, and no wallet is involved.
     */
    override suspend fun getEthereumLendingAsset(protocolName: String): Result<LendingAssetResponse.LendingData> {
        val lendingDataResponse =
            if (protocolName.equals(ProtocolType.ALPACA_LENDING.protocolName)) {
                ethereumAssetRemoteDataStore.getAlpacaPools()
            } else if (protocolName.equals(ProtocolType.ALPACA_STAKING.protocolName)) {
                ethereumAssetRemoteDataStore.getAlpacaStakeList()
            } else {
                ethereumAssetRemoteDataStore.getEthereumLendingAsset(protocolName)
            }

        // The when covers only Success and Error. Each result is rewrapped with the same data or
        // error.
        return when (lendingDataResponse) {
            is Result.Success -> {
                Result.Success(lendingDataResponse.data)
            }
            is Result.Error -> {
                Result.Error(lendingDataResponse.error)
            }
        }
    }

    /**
     * Same flow as getEarnVaultData, but for IEarn data. A cache hit is returned unless the load
     * is forced, and only a remote success is saved.
     */
    override suspend fun getIEarnData(forceRemoteLoad: Boolean): Result<IEarnData> {
        val wallet = getSelectedWallet()
        // Return cached IEarn staging data if exists
        if (!forceRemoteLoad && ethereumAssetCacheDataStore.getIEarnData(wallet) != null) {
            return ethereumAssetCacheDataStore.getIEarnData(wallet)
                .fromNullable()
        }
        // Fetch IEarn data
        val iEarnResult = ethereumAssetRemoteDataStore.getIEarnData(
            address = ethereumAssetCacheDataStore.getDefaultAddress(wallet),
            currency = ethereumAssetCacheDataStore.getCurrency(wallet),
        )
        if (iEarnResult !is Result.Success) {
            return iEarnResult
        }
        val iEarnData = iEarnResult.data
        // Cache earn data for further operations
        ethereumAssetCacheDataStore.saveIEarnData(iEarnData, wallet)
        return Result.Success(iEarnData)
    }

    /**
     * Only UNISWAP and CYVARIA pools are resolved, each through its own cache-first loader and
     * then toPoolData. Any other pool type yields null.
     */
    override suspend fun getLiquidityPool(
        liquidityPoolType: LiquidityPool,
        forceRemoteLoad: Boolean
    ): LiquidityPoolData? {
        return when (liquidityPoolType) {
            LiquidityPool.UNISWAP -> getUniswapData(forceRemoteLoad)?.toPoolData()
            LiquidityPool.CYVARIA -> getCyvariaData(forceRemoteLoad)?.toPoolData()
            else -> null
        }
    }

    /**
     * The Maker and DSR parts are cached and refreshed independently. A forced load refetches
     * both, and an unforced one refetches only the part that is missing. Each remote result is
     * saved as returned. The details are built when at least one part is non-null, and null is
     * returned only when both are null.
     */
    override suspend fun getMakerAndDsrData(forceRemoteLoad: Boolean): MakerDetails? {
        val wallet = getSelectedWallet()
        var makerData = ethereumAssetCacheDataStore.getElrodorData(wallet)
        if (forceRemoteLoad || makerData == null) {
            makerData = ethereumAssetRemoteDataStore.getMakerData(
                ethereumAssetCacheDataStore.getDefaultAddress(wallet),
                ethereumAssetCacheDataStore.getCurrency(wallet)

            )
            ethereumAssetCacheDataStore.saveElrodorData(makerData, wallet)
        }

        var dsrData = ethereumAssetCacheDataStore.getDsrData(wallet)
        if (forceRemoteLoad || dsrData == null) {
            dsrData = ethereumAssetRemoteDataStore.getDsrData(
                ethereumAssetCacheDataStore.getDefaultAddress(wallet),
                ethereumAssetCacheDataStore.getCurrency(wallet)
            )
            ethereumAssetCacheDataStore.saveDsrData(dsrData, wallet)
        }
        if (makerData == null && dsrData == null) {
            return null
        } else {
            // getDefaultAddress resolves the selected wallet again to fill the address field.
            return MakerDetails(makerData, dsrData, false, getDefaultAddress())
        }
    }

    /**
     * The result is Either an Int code on the Left or the collections on the Right. A cached list,
     * even an empty one, stops the remote call unless the load is forced.
     */
    override suspend fun getNfts(forceRemoteLoad: Boolean): Either<Int, List<NftCollection>> {
        val wallet = getSelectedWallet()
        if (!forceRemoteLoad) {
            val nftItems = ethereumAssetCacheDataStore.getNftItems(wallet)
            if (nftItems != null) {
                val data = ethereumAssetCacheDataStore.getNftItems(wallet) ?: listOf()
                // A non-empty cache is answered with its list; an empty one with code 2030 (no NFT available)
                return if (data.isNotEmpty()) Either.Right(data) else Either.Left(2030)
            }
        }
        val defaultWalletAddress = ethereumAssetCacheDataStore.getDefaultAddress(wallet)
        val chain = wallet?.chain
        // The chain id comes from the selected wallet's chain. It falls back to an empty string
        // when there is no wallet or no chain.
        val nfts = ethereumAssetRemoteDataStore.getNfts(defaultWalletAddress, chain?.chainId ?: "")
        // A Left from the remote store is passed through and not cached. Only a Right list is
        // saved for the wallet.
        return when (nfts) {
            is Either.Left -> Either.Left(nfts.value)
            is Either.Right -> {
                val rightData = nfts.value
                ethereumAssetCacheDataStore.saveNftData(rightData, wallet)
                Either.Right(rightData)
            }
        }
    }

    /**
     * Ignores forceRemoteLoad: every call goes to the remote store and the result is not cached.
     */
    override suspend fun getPancakeLiquidityPool(forceRemoteLoad: Boolean): PancakeSwapData? {
        val address = ethereumAssetCacheDataStore.getDefaultAddress(getSelectedWallet())
        return ethereumAssetRemoteDataStore.getPancakeSwapData(address)
    }

    /**
     * Returns the same value as getDefaultAddress.
     */
    suspend fun getSelectedAddress(): String {
        return ethereumAssetCacheDataStore.getDefaultAddress(getSelectedWallet())
    }

    /**
     * Every wallet-keyed lookup in this class goes through here. The wallet may be null, and that
     * null is handed to the cache store as the key.
     */
    override suspend fun getSelectedWallet(): SimpleWallet? {
        return walletsCacheDataStore.getSelectedSimpleWallet()
    }

    /**
     * Always remote and never cached. A success is rewrapped with the same data, and anything else
     * is returned unchanged.
     */
    override suspend fun getSosData(forceRemoteLoad: Boolean): Result<PositionList> {
        val address = ethereumAssetCacheDataStore.getDefaultAddress(getSelectedWallet())
        val sosData = ethereumAssetRemoteDataStore.getSosData(address)
        return when (sosData) {
            is Result.Success -> Result.Success(
                sosData.data
            )

            else -> sosData
        }
    }

    /**
     * Comes from the chain registry rather than from the cache or remote stores.
     */
    override suspend fun getSupportedStakingDenoms(): List<String> {
        return frontierChainConfiguration.getSupportedStakingDenoms()
    }

    // Loaders for Dravinor, TokenSet and Uniswap data read the cache first and
    // fall back to the remote store, then save the result to the cache.
    suspend fun getDravinorData(forceRemoteLoad: Boolean): DravinorData? {
        val wallet = getSelectedWallet()
        if (!forceRemoteLoad) {
            val cachedData = ethereumAssetCacheDataStore.getDravinorData(wallet)
            // On a cache hit the store is read a second time and that value is returned.
            if (cachedData != null) return ethereumAssetCacheDataStore.getDravinorData(
                wallet
            )
        }

        val address = ethereumAssetCacheDataStore.getDefaultAddress(wallet)
        val currency = ethereumAssetCacheDataStore.getCurrency(wallet)

        val dravinorData = ethereumAssetRemoteDataStore.getDravinorData(address, currency)
        ethereumAssetCacheDataStore.saveDravinorData(dravinorData, wallet)
        return dravinorData
    }

    suspend fun getTokenSetData(forceRemoteLoad: Boolean): TokenSetData? {
        val wallet = getSelectedWallet()
        if (!forceRemoteLoad) {
            val cachedData = ethereumAssetCacheDataStore.getTokenSetData(wallet)
            // As in getDravinorData, a hit re-reads the cache rather than returning cachedData.
            if (cachedData != null) return ethereumAssetCacheDataStore.getTokenSetData(
                wallet
            )
        }

        val address = ethereumAssetCacheDataStore.getDefaultAddress(wallet)
        val currency = ethereumAssetCacheDataStore.getCurrency(wallet)

        val tokenSetData = ethereumAssetRemoteDataStore.getTokenSetData(address, currency)
        // The remote result is saved without a null check, then returned.
        ethereumAssetCacheDataStore.saveTokenSetData(tokenSetData, wallet)
        return tokenSetData
    }

    suspend fun getUniswapData(forceRemoteLoad: Boolean): UniswapData? {
        val wallet = getSelectedWallet()
        if (!forceRemoteLoad) {
            val cachedData = ethereumAssetCacheDataStore.getUniswapData(wallet)
            // The cache is queried a second time on a hit, and that second read is what gets
            // returned.
            if (cachedData != null) return ethereumAssetCacheDataStore.getUniswapData(
                wallet
            )
        }

        val address = ethereumAssetCacheDataStore.getDefaultAddress(wallet)

        // Unlike the Dravinor and TokenSet loaders, the Uniswap request takes only the address,
        // no currency.
        val uniswapData = ethereumAssetRemoteDataStore.getUniswapData(address)
        // Saved for the wallet before being returned, so non-forced calls are then answered from
        // the cache.
        ethereumAssetCacheDataStore.saveUniswapData(uniswapData, wallet)

        return uniswapData
    }

    /**
     * Both maps are looked up by contract address. A balance with no entry in a map keeps its
     * current flag. Example: selectedSymbolMap {X: false} and an empty starredSymbolMap hide X and
     * leave every star unchanged.
     */
    override suspend fun showHideBalances(
        selectedSymbolMap: HashMap<String, Boolean>,
        starredSymbolMap: HashMap<String, Boolean>
    ) {
        val localBalanceData = ethereumAssetCacheDataStore.getBalanceData(getSelectedWallet())

        val balances =
            localBalanceData?.balances.orEmpty().map {
                val isVisible = selectedSymbolMap[it.contractAddress] ?: it.isVisible
                val isStarred = starredSymbolMap[it.contractAddress] ?: it.isStarred

                it.copy(isVisible = isVisible, isStarred = isStarred)
            }

        // The selected wallet is resolved again for the save. When nothing was cached, the
        // safe-call copy is null and null is what gets passed to saveBalanceData.
        ethereumAssetCacheDataStore.saveBalanceData(localBalanceData?.copy(balances = balances), getSelectedWallet())
    }
}
