/*
 * Supplies the token picker with cached exchange tokens split by balance, and with details for a
 * contract address. A detail lookup reads the selected wallet, checks the address against that
 * wallet's coin type with AnyAddress, then asks the remote store and maps the data model into
 * TokenDetails.
 */
package exchange.data

import app.chain.ChainRegistry
import app.chain2.Chain
import app.common.listitem.Result
import app.exchange.ExchangeToken
import app.exchange.TokenDetails
import app.exchange.TokenDetailsMapper
import app.swap2.TokenListProvider
import app.wallet.SimpleWallet
import app.wallet.WalletRepository
import app.wallet.util.isNonZeroNullable
import app.wallet.util.isZeroOrEmpty
import app.wallet.util.map
import wallet.core.jni.AnyAddress

class TokenListPickerRepositoryImpl(
    private val remoteDataStore: TokenListPickerRemoteDataStore,
    private val walletsCacheDataStore: WalletRepository,
    private val frontierChainConfiguration: ChainRegistry,
    private val tokenDetailsDataMapper: TokenDetailsMapper,
    private val exchangeCacheDataStore: ExchangeCacheDataStore
) : TokenListProvider {
    override fun getChainName(chain: Chain): String {
        return chain.chainName
    }

    override suspend fun fetchAllTokens(): Pair<List<ExchangeToken>, List<ExchangeToken>> {
        val allExchangeTokens = exchangeCacheDataStore.fetchExchangeTokens()
        // A token passing neither balance check lands in neither list, so the split relies on
        // these two checks covering every balance between them.
        val nonZeroExchangeTokens = allExchangeTokens.filter { it.balance.isNonZeroNullable() }.toMutableList()
        val zeroAndEmptyExchangeTokens = allExchangeTokens.filter { it.balance.isZeroOrEmpty() }.toMutableList()
        return nonZeroExchangeTokens to zeroAndEmptyExchangeTokens
    }

    override fun getChainSymbol(chain: Chain): String {
         return chain.symbol
    }

    override suspend fun fetchTokenDetails(contractAddress: String): Result<TokenDetails> {
        val selectedWallet = getSelectedWallet()
        // Validation runs only when a wallet, its chain and a coin type are all present. If any is
        // missing, the address counts as valid and goes to the API unchecked.
        val isAddressValid = selectedWallet?.chain?.let { chain ->
            frontierChainConfiguration.getCoinType(chain)?.let { coinType ->
                AnyAddress.isValid(contractAddress, coinType)
            }
        } ?: true

        return if (!isAddressValid) {
            // Rejected before any network call, so an address malformed for the wallet's chain
            // never reaches the remote store.
            Result.Error(1905)
        } else {
            // Without a selected wallet or chain, the lookup uses the chain name "ethereum".
            val chain = selectedWallet?.chain?.chainName ?: "ethereum"
            remoteDataStore.getTokenDetails(contractAddress, chain).map {
                tokenDetailsDataMapper.map(it)
            }
        }
    }

    override suspend fun getSelectedWallet(): SimpleWallet? {
        return walletsCacheDataStore.getSelectedSimpleWallet()
    }
}
