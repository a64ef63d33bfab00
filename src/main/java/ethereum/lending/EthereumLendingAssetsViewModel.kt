/*
 * Loads the wallet's token balances, one protocol's locked balances and that protocol's lending
 * markets, and publishes them as two lists of deposit cards. fetchAssets runs the three repository
 * loads one after another inside viewModelScope and combines them with zipWith. It drops markets
 * whose supply APY is not above zero and passes the rest to splitLendingAssets. splitLendingAssets
 * divides the markets by whether the wallet holds their underlying token, then builds both lists
 * through toLendingAssets with the same address-keyed balance map and symbol-keyed locked map. The
 * outcome ends up in uiState as success or a resolved error.
 */
package ethereum.lending

import alpaca.model.toAmountsByName
import alpaca.model.toValuesByKey
import analytics.ProtocolType
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.common.listitem.Result
import app.earn2.BalanceInterest
import app.network.OperationResult
import app.portfolio2.PortfolioDataSource
import app.vault.LendingAssetResponse.LendingData.LendingItem
import app.vault.resolveProtocolAddress
import app.wallet.util.toRoundedPlainString
import app.wallet.util.zero
import app.wallet.util.isNotEmpty
import app.wallet.util.map
import app.wallet.util.resolveError
import app.wallet.util.zipWith
import com.rentenix.chain.ethereum.data.Balance
import com.rentenix.chain.ethereum.data.BalanceData
import kotlinx.coroutines.launch
import java.math.BigDecimal

class EthereumLendingAssetsViewModel(private val repository: PortfolioDataSource) : ViewModel() {
    /**
     * The first list holds markets for tokens present in the wallet with a ticker symbol, and the
     * second holds every other market with a positive APY.
     */
    val uiState = MutableLiveData<OperationResult<Pair<List<BalanceInterest>, List<BalanceInterest>>>>()

    /**
     * Both lists are built here from the same two maps, so a card's content depends only on its
     * market and on whether a wallet balance matches its token address.
     */
    private fun toLendingAssets(
        ethereumLendingAsset: List<LendingItem>,
        lockedBalancesMap: Map<String, BigDecimal>,
        balanceAssociateMap: Map<String?, Balance>?,
        protocolName: String
    ): List<BalanceInterest> {
        return ethereumLendingAsset.map {
            // Locked amounts are looked up by underlying symbol, so each protocol map below
            // must be keyed by symbol.
            val locked = lockedBalancesMap[it.underlying.symbol].toRoundedPlainString()
            // A wallet balance is matched by lowercased contract address; without a match, a placeholder
            // with "0.0" amounts is built from the underlying token's data.
            val balance =
                balanceAssociateMap?.get(it.underlying.address.lowercase())?.copy(
                    logoUrl = it.underlying.logo,
                    tokenCurrencyRate = it.underlying.price,
                    contractName = it.underlying.name,
                )
                    ?: Balance(
                        "0.0",
                        it.underlying.address,
                        it.underlying.decimals,
                        it.underlying.name,
                        "",
                        it.underlying.symbol,
                        it.underlying.logo,
                        "0.0",
                        it.underlying.price,
                        "0.0",
                        zero,
                        ""
                    )
            // This calls the private factory at the bottom of the file, which stores the interest
            // string as apr and the resolved protocol address as spenderAddress.
            BalanceInterest(
                balance = balance,
                interest = it.supplyApyPercent.toRoundedPlainString(),
                logoAddress = resolveProtocolAddress(ethereumLendingAsset = it, protocolName = protocolName),
                locked = locked,
                ibExchangeRate = it.ibExchangeRate,
                ibAsset = it.ibTokenTickerSymbol
            )
        }
    }

    /**
     * Each branch turns its protocol's response into a map from symbol or name to amount. The map
     * key must match what toLendingAssets looks up, which is the underlying token's ticker symbol.
     * Both Alpaca branches use the same repository call, but lending reads lendPositions and
     * staking reads stakePositions. A name that matches no ProtocolType yields an error result
     * with a fixed code.
     */
    private suspend fun getLockedBalances(protocolName: String): Result<Map<String, BigDecimal>> {
        return when {
            protocolName == ProtocolType.COMPOUND.protocolName -> repository.getCompoundData(false)
                .map { compound ->
                    compound.compound?.tokenBalances ?: emptyMap()
                }
            protocolName == ProtocolType.AAVE.protocolName -> repository.getAaveData(false)
                .map { aave -> aave.aave.mapBalancesBySymbol() }
            protocolName == ProtocolType.IEARN.protocolName -> repository.getIEarnData(false)
                .map { iEarnResponse -> iEarnResponse.balancesByName }
            protocolName == ProtocolType.EARN_VAULT.protocolName -> repository.getEarnVaultData(false)
                .map { earnResponse -> earnResponse.balances }
            protocolName == ProtocolType.ALPACA_LENDING.protocolName -> repository.getAlpacaPositionsData(
                false
            )
                .map { alpacaBalance -> alpacaBalance.lendPositions.toAmountsByName() }
            protocolName == ProtocolType.ALPACA_STAKING.protocolName -> repository.getAlpacaPositionsData(
                false
            ).map { alpacaBalance -> alpacaBalance.stakePositions.toValuesByKey() }
            else -> Result.Error(1111)
        }
    }

    private fun splitLendingAssets(
        balanceData: BalanceData?,
        ethereumLendingAsset: List<LendingItem>,
        lockedBalances: Map<String, BigDecimal>,
        protocolName: String
    ): Pair<List<BalanceInterest>, List<BalanceInterest>> {
        // Keyed by lowercased contract address over every filtered balance, including empty tickers; if two
        // balances share an address, associateBy keeps the last one.
        val balanceAssociateMap = balanceData?.filteredBalance?.associateBy { it.contractAddress?.lowercase() }
        // When balanceData is null this list is empty, so every market lands in the second list.
        // For example, a USDC market goes into the first list if the wallet has a USDC balance
        // with a ticker. A market whose token is held only under an empty ticker goes into the
        // second list, yet it still shows the real wallet amount through balanceAssociateMap.
        val mainAssets = balanceData?.filteredBalance?.filter { it.contractTickerSymbol.isNotEmpty() } ?: listOf()
        val balanceMap = mainAssets.associateBy { it.contractAddress?.lowercase() }
        // Assets whose underlying token is held in the wallet go into the first list
        val lendingAssets = ethereumLendingAsset.filter {
            balanceMap.containsKey(
                it.underlying.address.lowercase()
            )
        }
        // Each market is checked against the first list with a linear scan. The second list is
        // therefore the complement of the first and keeps the input order.
        val otherAssets = ethereumLendingAsset.filter { !lendingAssets.contains(it) }

        val mainBalances = toLendingAssets(
            ethereumLendingAsset = lendingAssets,
            lockedBalancesMap = lockedBalances,
            balanceAssociateMap = balanceAssociateMap,
            protocolName = protocolName
        )

        val otherBalances = toLendingAssets(
            ethereumLendingAsset = otherAssets,
            lockedBalancesMap = lockedBalances,
            balanceAssociateMap = balanceAssociateMap,
            protocolName = protocolName
        )

        return Pair(mainBalances, otherBalances)
    }

    fun fetchAssets(protocolName: String) {
        viewModelScope.launch {
            uiState.value = OperationResult.idle()
            // These loads run one after another, not concurrently, so the total wait is the sum of
            // all three.
            val balanceResult = repository.getBalanceData(false)
            val lockedBalancesResult = getLockedBalances(protocolName)
            val lendingAssetResult = repository.getEthereumLendingAsset(protocolName)
            // The first zipWith pairs the balance data with the locked map, and the lambda below
            // receives that Pair as balanceAndLockedBalance.
            val result = balanceResult.zipWith(lockedBalancesResult, ::Pair)
                .zipWith(lendingAssetResult) { balanceAndLockedBalance, lendingAsset ->
                    val filteredLendingAsset = lendingAsset.items.filter { item -> item.supplyApyPercent > zero }
                    splitLendingAssets(
                        balanceData = balanceAndLockedBalance.first,
                        ethereumLendingAsset = filteredLendingAsset,
                        lockedBalances = balanceAndLockedBalance.second,
                        protocolName = protocolName
                    )
                }
            // Observers see empty just before the final success or error value, after the idle
            // value set at the start.
            uiState.value = OperationResult.empty()
            // Error codes, including the fixed code from getLockedBalances, go through
            // resolveError before they reach the UI.
            uiState.value = when (result) {
                is Result.Error -> resolveError(OperationResult.errorWithCode(result.errorCode))
                is Result.Success -> OperationResult.success(result.data)
            }
        }
    }
}

// The market's underlying token, rates and the protocols' balances under the names read here
private val LendingItem.Underlying.symbol get() = contractTickerSymbol
private val LendingItem.Underlying.logo get() = logoUrl
private val LendingItem.Underlying.price get() = tokenCurrencyRate
private val LendingItem.Underlying.name get() = contractName
private val LendingItem.Underlying.address get() = contractAddress
private val LendingItem.Underlying.decimals get() = contractDecimals
private val LendingItem.supplyApyPercent get() = getSupplyApyPercent()
private val app.earn.model.IEarnData.balancesByName get() = getBalancesByName()
private val app.earn.model.EarnVaultData.balances get() = getBalances()

/** A market as a deposit card: its APY, the wallet's balance of its token and the protocol's spender. */
private fun BalanceInterest(balance: Balance, interest: String, logoAddress: String, locked: String, ibExchangeRate: String?, ibAsset: String?) =
    BalanceInterest(apr = interest, balance = balance, locked = locked, ibExchangeRate = ibExchangeRate, ibTokenTickerSymbol = ibAsset, spenderAddress = logoAddress)
