/*
 * Serves the bridge screens by combining wallet storage, EVM balances, chain configuration,
 * coach-mark flags and the bridge repository behind WalletBridgeStore. Most methods hand their
 * arguments straight to one dependency. The real logic sits in two places: getBalanceData turns a
 * wallet's balances into ExchangeToken entries keyed by contract address, and
 * getWalletsForProvider gathers the wallets for an id and keeps one per chain that the bridge
 * provider lists. The class keeps no state of its own, and selected wallets and tokens live in
 * bridgeRepository.
 */
package app.bridge.data

import app.chain.ChainRegistry
import app.chain2.Chain
import app.common.listitem.Result
import app.exchange.ExchangeToken
import app.toggle.CoachMarkGate
import app.wallet.SimpleWallet
import app.wallet.SimpleWalletMapper
import app.wallet.util.filterByAnyMatch
import app.wallet.util.formatCurrencyWithMinimum
import app.wallet.util.getOrNull
import app.wallet.util.isAtMostOne
import app.wallet.util.toParcelableArrayList
import com.rentenix.chain.ethereum.data.decimals
import com.rentenix.chain.ethereum.data.tickerName
import com.rentenix.chain.ethereum.data.tickerSymbol
import com.rentenix.chain.ethereum.data.getTokenQuantityInWei
import com.rentenix.chain.generic.data.balances.EVMBalancesRepository
import wallet2.BridgeService
import wallet2.WalletBridgeStore
import wallet2.WalletStore

class BridgeTransferUseCaseImpl(
    private val evmBalancesRepository: EVMBalancesRepository,
    private val bridgeTransferRepository: BridgeService,
    private val frontierChainConfiguration: ChainRegistry,
    private val bridgeRepository: WalletStore,
    private val deviceVersionToggle: CoachMarkGate,
) : WalletBridgeStore {

    /**
     * Persists the choice through bridgeRepository; nothing is cached in this class.
     */
    override suspend fun setSelectedWallet(simpleWallet: SimpleWallet) {
        bridgeRepository.saveSelectedWallet(simpleWallet)
    }

    override suspend fun getBridgeRoutesForToken(
        fromChainId: String,
        fromTokenAddress: String,
        toChainId: String,
        bridgeProvider: String
    ): List<ExchangeToken>? {
        return bridgeTransferRepository.getBridgeTokens(
            fromChainId = fromChainId,
            fromTokenAddress = fromTokenAddress,
            toChainId = toChainId,
            bridgeProvider = bridgeProvider
        )
    }

    override suspend fun getBridgeQuoteForToken(
        fromChainId: String,
        fromTokenAddress: String,
        toChainId: String,
        toTokenAddress: String,
        fromAmountWithDecimals: String,
        fromWalletAddress: String,
        toWalletAddress: String,
        bridgeProvider: String
    ): Result<BridgeEstimateData?> {
        return bridgeTransferRepository.getBridgeQuote(
            fromChainId = fromChainId,
            fromTokenAddress = fromTokenAddress,
            toChainId = toChainId,
            toTokenAddress = toTokenAddress,
            fromAmountWithDecimals = fromAmountWithDecimals,
            fromWalletAddress = fromWalletAddress,
            toWalletAddress = toWalletAddress,
            bridgeProvider = bridgeProvider
        )
    }

    override suspend fun resetWallets() = bridgeRepository.clearWallets()

    override fun isCoachMarkShown(coachMarkScreen: String): Boolean {
        return deviceVersionToggle.isCoachMarkShown(coachMarkScreen)
    }

    override fun setCoachMarkShown(coachMarkScreen: String) {
        deviceVersionToggle.setCoachMarkShown(coachMarkScreen)
    }

    /**
     * A null chain is passed on unchanged, and getChainId decides what index it gets.
     */
    override fun getChainIndex(chain: Chain?): Int {
        return frontierChainConfiguration.getChainId(chain)
    }

    override fun combineFlags(flag: Set<Int>): Int {
        return frontierChainConfiguration.combineFlags(flag = flag)
    }

    override suspend fun getBalanceData(
        selectedWallet: SimpleWallet?,
        forceRemoteLoad: Boolean
    ): Map<String, ExchangeToken> {
        // Without a selected wallet there is nothing to load, so the balance repository is never
        // called and an empty map is returned.
        selectedWallet ?: return emptyMap()
        val response = evmBalancesRepository.getBalanceData(
            forceRemoteLoad = forceRemoteLoad,
            userAddress = SimpleWalletMapper.toChainWallet(selectedWallet),
        )

        // When getOrNull yields null, the result is an empty map. Keys are lowercased contract
        // addresses so lookups ignore case, and balances without an address all share one key. If
        // two balances share a key, associateBy keeps the later one. Each entry's balance is the
        // wei quantity written as a decimal string.
        val balanceData = response.getOrNull()
        return balanceData?.balances.orEmpty().associateBy(
            keySelector = { balance ->
                balance.contractAddress.orEmpty().lowercase()

            },
            valueTransform = { balance ->
                ExchangeToken(
                    symbol = balance.tickerSymbol(),
                    imageUrl = balance.logoUrl,
                    name = balance.tickerName(),
                    address = balance.contractAddress.orEmpty(),
                    decimals = balance.decimals(),
                    balance = balance.getTokenQuantityInWei().toString(),
                    tokenCurrencyRate = balance.tokenCurrencyRate.formatCurrencyWithMinimum(),
                )
            }
        )
    }

    override suspend fun getWalletsForProvider(walletId: String, bridgeProvider: String): List<SimpleWallet> {
        // bridgeTokens is the provider's list of bridge chains, which are matched to wallets by
        // chainId below.
        val bridgeTokens = bridgeRepository.getBridgeTokens(bridgeProvider = bridgeProvider)
        val walletList = bridgeRepository.getWalletsByOwner(walletId = walletId).toParcelableArrayList()
        // Wallets by id are only looked up when the owner lookup gives at most one wallet
        val walletsById = if (walletList.size.isAtMostOne()) {
            bridgeRepository.getWalletsById(walletId = walletId)
        } else {
            null
        }
        // When the id lookup was skipped, orEmpty turns the null into an empty list, so nothing is
        // added.
        walletList.addAll(walletsById.orEmpty())

        // Wallet chain ids are strings, while bridge chain ids are converted with toString, and
        // the match ignores case. Wallets on chains the provider does not list are dropped.
        val filteredWalletList = walletList.filterByAnyMatch(bridgeTokens) { visibleEvmWallet, bridgeChain ->
            visibleEvmWallet.chain.chainId.equals(bridgeChain.chainId.toString(), ignoreCase = true)
        }

        // For example, wallets on chains 1, 137 and 1 with bridge chains 137, 1 and 56 give the
        // 137 wallet first and then the first chain-1 wallet, and chain 56 is left out.
        return filterWalletsByBridgeChains(filteredWalletList, bridgeTokens)

    }

    override suspend fun saveExchangeTokensForChain(exchangeTokens: List<ExchangeToken>) {
        bridgeRepository.saveExchangeTokens(exchangeTokens)
    }

    // One wallet per bridge chain, in the order of the bridge chains
    private fun filterWalletsByBridgeChains(
        wallets: List<SimpleWallet>,
        bridgeChainsDataList: List<BridgeChain>
    ): List<SimpleWallet> {
        // find takes the first matching wallet in list order, so owner wallets come before id
        // wallets on the same chain. mapNotNull drops chains with no match, and a chain listed
        // twice returns the same wallet twice.
        return bridgeChainsDataList.mapNotNull { bridgeChain ->
            wallets.find { wallet ->
                wallet.chain.chainId.equals(bridgeChain.chainId.toString(), ignoreCase = true)
            }
        }
    }

}
