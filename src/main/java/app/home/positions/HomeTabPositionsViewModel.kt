/*
 * Loads the home tab's DeFi and staking positions one protocol at a time and exposes each result
 * through LiveData. Every public load or refresh call launches its own coroutine in viewModelScope
 * and reads one protocol from PortfolioDataSource, or from StakingService for staking and CDP.
 * Most loaders route the result to one of three outcomes: a failed read sets errorState, an empty
 * result sets emptyState, and anything else is posted to that protocol's own LiveData. Loaders are
 * independent, need no call order and may run at the same time. All of them share errorState and
 * emptyState, which carry a Variant naming the protocol.
 */
package app.home.positions

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.balances.BalancerCardsDetail
import app.common.listitem.CoinNetwork
import app.common.listitem.Result
import app.common.listitem.getStatusLabel
import app.common.listitem.isSelfCustody
import app.common.listitem.isWatchOnly
import app.compound.CompoundResponse
import app.cosmos.CdpDetails
import app.cosmos.CdpParams
import app.cosmos.CosmosBalance
import app.curve.CurveBalanceItem
import app.dex.data.PancakePoolData
import app.earn.model.IEarnAllDetails
import app.events.EventTracker
import app.events.PositionViewedEvent
import app.liquidity3.LiquidityPoolInfo
import app.portfolio.PositionList
import app.portfolio2.PortfolioDataSource
import app.staking.AssetBalance
import app.staking.DelegationInfo
import app.vault.LiquidityPool
import app.wallet.toChainWallet
import app.wallet.util.containsIgnoreCase
import app.wallet.util.toRoundedPlainString
import app.wallet.util.formatTokenQuantityText
import app.wallet.util.getOrNull
import app.wallet.util.isNull
import app.wallet.util.normalizeApr
import app.wallet.util.orZero
import app.wallet.util.zero
import aave.AaveData
import alpaca.model.AlpacaPositionsData
import kotlinx.coroutines.launch
import staking.StakingService
import app.chain2.Chain
import java.math.BigDecimal

/**
 * Load and refresh pairs differ only in the cache flag they pass. loadMaker, loadStake,
 * refreshCdp, trackPositionViewed and fetchTokenBalance do not follow that pairing.
 */
class HomeTabPositionsViewModel(
    private val assetRepository: PortfolioDataSource,
    private val useCase: StakingService,
    private val analytics: EventTracker,
) : ViewModel() {

    val openDaoData = MutableLiveData<PositionList>()
    val aaveData = MutableLiveData<AaveData>()
    val alpacaData = MutableLiveData<AlpacaPositionsData>()
    val curveData = MutableLiveData<List<CurveBalanceItem>>()
    val compoundData = MutableLiveData<CompoundResponse.Data>()

    /** The wallet's Maker vaults and DSR; nothing is posted when neither could be read. */
    val makerData = MutableLiveData<app.maker.MakerDetails>()
    val earnData = MutableLiveData<IEarnAllDetails>()
    val liquidityPoolData = MutableLiveData<LiquidityPoolInfo>()
    val pancakeData = MutableLiveData<PancakePoolData>()
    val balancerData = MutableLiveData<BalancerCardsDetail>()
    val stakeData = MutableLiveData<DelegationInfo>()
    /**
     * Shared by every loader, so each write replaces the previous protocol's Variant. They are set
     * with .value, so each change is dispatched at once rather than merged the way queued
     * postValue calls can be.
     */
    val emptyState = MutableLiveData<Variant>()
    val errorState = MutableLiveData<Variant>()
    /**
     * refreshCdp only ever stores a non-null pair; the params half may still be null.
     */
    val cdpData = MutableLiveData<Pair<CdpDetails, CdpParams?>?>()

    /**
     * Read from the repository on every access, not cached here.
     */
    val currency: String
        get() = assetRepository.getCurrencySymbol()

    /**
     * Merges the iEarn and vault responses into one section with a combined total.
     */
    private fun loadEarnData(invalidate: Boolean) {
        viewModelScope.launch {
            val allData = assetRepository.getEarnData(invalidate)
            val iEarnData = allData.iEarnData
            val vaultResponse = allData.vaultData
            val iEarn = iEarnData?.positiveBalances
            val vault = vaultResponse?.positiveVaults
            // Error only when both positive lists are null. If one is null and the other is an
            // empty list, the flow falls through to emptyState.
            if (isNull(iEarn) && isNull(vault))
                errorState.value = Variant.Earn
            else if ((iEarn ?: listOf()).isNotEmpty() || (vault ?: listOf()).isNotEmpty()) {
                // Null totals count as zero. For example, a vault total of 120.5 with no iEarn
                // total gives 120.5, which is then formatted by toRoundedPlainString.
                val total = vaultResponse?.total.orZero()
                    .add(iEarnData?.totalBalance.orZero())
                    .run { toRoundedPlainString() }

                // The full responses are passed, not only their positive lists.
                earnData.postValue(IEarnAllDetails(iEarnData, vaultResponse, total))
            } else
                emptyState.value = Variant.Earn
        }
    }

    /**
     * Serves every LiquidityPool type through the generic repository call. The wallet is checked
     * first because it is stored inside LiquidityPoolInfo.
     */
    private fun loadLiquidityPoolData(liquidityPoolType: LiquidityPool, forceRefresh: Boolean) {
        viewModelScope.launch {
            val wallet = assetRepository.getSelectedWallet()
            if (wallet == null) {
                errorState.value = mapPoolState(liquidityPoolType)
                return@launch
            }
            val liquidityData = assetRepository.getLiquidityPool(liquidityPoolType, forceRefresh)
            if (liquidityData == null)
                errorState.value = mapPoolState(liquidityPoolType)
            else {
                // Empty only when both the v1 and v2 lists are empty. One non-empty version is
                // enough to show the pool. Set at once (this runs on the main thread): Uniswap's and
                // Cyvaria's loads share this LiveData, and a value posted before the other was
                // delivered replaced it.
                if (liquidityData.v1Data.isEmpty() && liquidityData.v2Data.isEmpty())
                    emptyState.value = mapPoolState(liquidityPoolType)
                else
                    liquidityPoolData.value =
                        LiquidityPoolInfo(
                            liquidityData, wallet, liquidityPoolType
                        )
            }
        }
    }

    /**
     * Exhaustive over the three LiquidityPool constants with no else branch, so adding a constant
     * forces a compile error here until it is mapped.
     */
    private fun mapPoolState(liquidityPoolType: LiquidityPool): Variant {
        return when (liquidityPoolType) {
            LiquidityPool.PANCAKESWAP -> Variant.Pancakeswap
            LiquidityPool.CYVARIA -> Variant.Cyvaria
            LiquidityPool.UNISWAP -> Variant.Uniswap
        }
    }

    /**
     * Builds a zero-quantity balance for the MATIC main net coin, using its denom, name, symbol
     * and decimals. A null rate becomes zero and a null logo becomes an empty string.
     */
    private fun buildNativeToken(
        tokenCurrencyRate: BigDecimal?,
        logoUrl: String?,
    ): CosmosBalance {
        val nativeNetwork = CoinNetwork.MATIC_MAIN_NET
        return CosmosBalance(
            tokenCurrencyRate = tokenCurrencyRate.orZero(),
            rate24h = zero(),
            denom = nativeNetwork.denom,
            coinName = nativeNetwork.coinName,
            coinSymbol = nativeNetwork.symbol,
            imageUrl = logoUrl.orEmpty(),
            divisionFactor = nativeNetwork.decimals.toString(),
            tokenQuantity = zero()
        )
    }

    /**
     * Follows the same v1/v2 empty rule as loadLiquidityPoolData but uses the Pancake-specific
     * fetch and posts to pancakeData, not liquidityPoolData.
     */
    private fun loadPancakeData(forceRefresh: Boolean) {
        viewModelScope.launch {
            val pancakeLiquidityPoolType = LiquidityPool.PANCAKESWAP
            // This local shadows the pancakeData property, which is why the post below needs the
            // this@HomeTabPositionsViewModel qualifier.
            val pancakeData = assetRepository.getPancakeLiquidityPool(forceRefresh)
            if (pancakeData == null)
                errorState.value = mapPoolState(pancakeLiquidityPoolType)
            else {
                val poolData = pancakeData.toPoolData()
                if (poolData.v1Data.isEmpty() && poolData.v2Data.isEmpty())
                    emptyState.value = mapPoolState(pancakeLiquidityPoolType)
                else this@HomeTabPositionsViewModel.pancakeData.postValue(poolData)
            }
        }
    }

    private fun loadSosData(invalidate: Boolean) {
        viewModelScope.launch {
            // Result.Error goes to errorState. A Success with no positions counts as empty.
            val position = assetRepository.getSosData(invalidate)
            when (position) {
                is Result.Error -> {
                    errorState.value = Variant.Sos
                }
                is Result.Success -> {
                    val liquidityPosition = position.data
                    if (liquidityPosition.positions.isNotEmpty())
                        openDaoData.postValue(liquidityPosition)
                    else emptyState.value = Variant.Sos
                }
            }
        }
    }

    private fun loadAaveData(invalidate: Boolean) {
        viewModelScope.launch {
            // A null from getOrNull is treated as a failed read.
            val aaveV2Response = assetRepository.getAaveData(invalidate).getOrNull()
            if (aaveV2Response == null)
                errorState.value = Variant.Aave
            else if (aaveV2Response.aave.assets.isNotEmpty())
                aaveData.postValue(aaveV2Response)
            else
                emptyState.value = Variant.Aave
        }
    }

    private fun loadAlpacaData(invalidate: Boolean) {
        viewModelScope.launch {
            val alpacaPositionsData = assetRepository.getAlpacaPositionsData(invalidate).getOrNull()
            when {
                alpacaPositionsData == null ->
                    errorState.value = Variant.Alpaca
                // Empty only when both the stake and lend lists are empty; one non-empty list is
                // enough to post.
                alpacaPositionsData.stakePositions.isEmpty() && alpacaPositionsData.lendPositions.isEmpty() ->
                    emptyState.value = Variant.Alpaca
                else ->
                    alpacaData.postValue(alpacaPositionsData)
            }
        }
    }

    private fun loadBalancerData(invalidate: Boolean) {
        viewModelScope.launch {
            // The result is null when either the response or its balancer field is null, and both
            // cases go to errorState.
            val poolBalance = assetRepository.getBalancerData(invalidate)?.balancer
            when {
                poolBalance == null ->
                    errorState.value = Variant.Balancer
                poolBalance.balances.isEmpty() ->
                    emptyState.value = Variant.Balancer
                else ->
                    balancerData.postValue(
                        BalancerCardsDetail(
                            poolBalance.balances, poolBalance.totalValue
                        )
                    )
            }
        }
    }

    private fun loadCompoundData(invalidate: Boolean) {
        viewModelScope.launch {
            val compoundResponse = assetRepository.getCompoundData(invalidate).getOrNull()
            when {
                compoundResponse == null ->
                    errorState.value = Variant.Compound
                // A missing compound object or null activeBalances counts as empty, not as an
                // error. The whole response is posted, not only the balances.
                compoundResponse.compound?.activeBalances.orEmpty().isEmpty() ->
                    emptyState.value = Variant.Compound
                else -> compoundData.postValue(compoundResponse)
            }
        }
    }

    private fun loadCurveData(invalidate: Boolean) {
        viewModelScope.launch {
            val curveResponse = assetRepository.getCurveData(invalidate)

            when {
                curveResponse == null -> errorState.value = Variant.Curve
                // Null balances are treated as empty. Null entries are dropped before posting.
                curveResponse.balances.orEmpty().isEmpty() -> emptyState.value = Variant.Curve
                else -> curveData.postValue(curveResponse.balances.orEmpty().filterNotNull())
            }
        }
    }

    /**
     * Has no cache flag and is also the only refresh path for staking. Any missing wallet or
     * delegation response ends in errorState.
     */
    fun loadStake() {
        viewModelScope.launch {
            val wallet = useCase.getSelectedWalletInfo() ?: run {
                errorState.value = Variant.Stake
                return@launch
            }
            // Rewards are shown only when the chain supports staking and the wallet is
            // self-custody. The flag passed to DelegationInfo below accepts either condition, unless
            // the wallet is watch-only.
            val canClaimRewards = wallet.importType.isSelfCustody()
            val isSupported = useCase.isStakingSupported(wallet.chain)

            val showRewards = isSupported && canClaimRewards
            // This is a separate check from isStakingSupported. It gates the native-token fallback
            // and feeds the delegate flag below.
            val stakeDataSupported = useCase.supportsChain(wallet.chain)

            val unboundingDelegationResponse =
                useCase.getUnbondingDelegations(wallet.toChainWallet()) ?: run {
                    errorState.value = Variant.Stake
                    return@launch
                }
            // Keep the stakeable denoms, leaving out the native chain's own denom
            val supportedDenoms = useCase.getValidators().getOrNull().orEmpty()
                .filter { balance ->
                    assetRepository.getSupportedStakingDenoms()
                        .containsIgnoreCase(balance.denom)
                            && !balance.denom.equals(
                        Chain.nativeChain().denom,
                        ignoreCase = true
                    )
                }.toMutableList()

            val balanceApr = unboundingDelegationResponse.apr.normalizeApr()
            // Fall back to the native token when nothing else can be staked
            if (supportedDenoms.isEmpty() && stakeDataSupported)
                // Only runs when the list is empty and the chain passes supportsChain, so the list
                // can stay empty otherwise.
                supportedDenoms += buildNativeToken(
                    tokenCurrencyRate = unboundingDelegationResponse.tokenCurrencyRate,
                    logoUrl = unboundingDelegationResponse.logoUrl
                )

            // Any one of delegations, unbonding delegations or unbonding progress is enough. Null
            // progress counts as none.
            val haveDelegations = unboundingDelegationResponse.delegations.isNotEmpty() ||
                    unboundingDelegationResponse.unboundDelegations.isNotEmpty() ||
                    unboundingDelegationResponse.unboundProgress.orEmpty().isNotEmpty()
            if (haveDelegations) {
                // The fourth argument works as follows. A self-custody wallet on a chain that
                // fails supportsChain still gets true, while a watch-only wallet gets false even
                // on a supported chain.
                stakeData.postValue(
                    DelegationInfo(
                        showRewards,
                        unboundingDelegationResponse,
                        AssetBalance(supportedDenoms, balanceApr),
                        (stakeDataSupported || canClaimRewards) && !wallet.importType.isWatchOnly(),
                        wallet.walletId
                    )
                )
            } else
                emptyState.value = Variant.Stake
        }
    }

    /**
     * The load functions pass false and may reuse cached data. The refresh functions pass true to
     * invalidate it.
     */
    fun loadAave() {
        loadAaveData(false)
    }

    fun loadAlpaca() {
        loadAlpacaData(false)
    }

    fun loadBalancer() {
        loadBalancerData(false)
    }

    fun loadMaker(invalidate: Boolean = false) {
        // Unlike the other protocols, Maker never sets errorState or emptyState. A null result
        // leaves makerData holding whatever it had before.
        viewModelScope.launch { assetRepository.getMakerAndDsrData(invalidate)?.let { makerData.postValue(it) } }
    }

    fun loadCompound() {
        loadCompoundData(false)
    }

    fun loadCurve() {
        loadCurveData(false)
    }

    fun loadYearn() {
        loadEarnData(false)
    }

    /**
     * PANCAKESWAP passed here uses getLiquidityPool and liquidityPoolData, not the
     * Pancake-specific path behind loadPancake.
     */
    fun loadLiquidityPool(liquidityPoolType: LiquidityPool) {
        loadLiquidityPoolData(liquidityPoolType, false)
    }

    fun loadSos() {
        loadSosData(false)
    }

    fun loadPancake() {
        loadPancakeData(false)
    }

    fun refreshPancake() {
        loadPancakeData(true)
    }

    fun refreshSos() {
        loadSosData(true)
    }

    fun refreshLiquidityPool(liquidityPoolType: LiquidityPool) {
        loadLiquidityPoolData(liquidityPoolType, true)
    }

    fun refreshYearn() {
        loadEarnData(true)
    }

    fun refreshCurve() {
        loadCurveData(true)
    }

    fun refreshCompound() {
        loadCompoundData(true)
    }

    fun refreshBalancer() {
        loadBalancerData(true)
    }

    fun refreshAave() {
        loadAaveData(true)
    }

    fun refreshAlpaca() {
        loadAlpacaData(true)
    }

    fun trackPositionViewed(protocolName: String, positionCount: Int) {
        viewModelScope.launch {
            // No event is sent when no wallet is selected.
            assetRepository.getSelectedWallet()?.let { wallet ->
                val properties = PositionViewedEvent(
                    address = wallet.displayAddress,
                    network = useCase.getStakingDenom(wallet.chain),
                    wallet_type = wallet.importType.getStatusLabel(),
                    protocol = protocolName.replace("_", "-"),
                    num_positions = positionCount.toString(),
                    status = "active"
                )
                analytics.trackWithProperties(properties)
            }
        }
    }

    /**
     * The callback runs inside the launched coroutine. A missing balance passes null to
     * formatTokenQuantityText.
     */
    fun fetchTokenBalance(walletSymbol: String, onLoad: (String) -> Unit) {
        viewModelScope.launch {
            onLoad(assetRepository.getBalance(walletSymbol)?.tokenQuantity.formatTokenQuantityText())
        }
    }

    /**
     * A missing wallet or a null delegation summary both set errorState with Variant.Cdp.
     */
    fun refreshCdp() {
        viewModelScope.launch {
            val wallet = useCase.getSelectedWalletInfo() ?: run {
                errorState.value = Variant.Cdp
                return@launch
            }
            val data = useCase.getDelegationSummary(wallet.toChainWallet()) ?: run {
                errorState.value = Variant.Cdp
                return@launch
            }
            // Emptiness depends on the CDP id. A cdpDetails object whose id is null still counts
            // as empty.
            data.cdpDetails?.id?.let {
                cdpData.value = Pair(data.cdpDetails, data.cdpParams)
            } ?: kotlin.run {
                emptyState.value = Variant.Cdp
            }
        }
    }
}
