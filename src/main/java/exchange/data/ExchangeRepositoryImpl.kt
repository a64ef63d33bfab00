/*
 * Implements the swap service by passing token, approval, swap and quote requests to the remote
 * exchange service, filling in the sender address and chain name from the wallet repository's
 * selected wallet. Fetched token lists go through the token mapper and quotes through the quote
 * mapper, while saving and clearing tokens go straight to the cache store. Each request reads the
 * selected wallet when it is made, so its values follow whichever wallet is selected at that
 * moment.
 */
package exchange.data

import app.common.listitem.Result
import app.exchange.ExchangeToken
import app.exchange.TransactionParams
import app.swap2.SwapService
import app.wallet.SimpleWallet
import app.wallet.WalletRepository
import app.wallet.util.map

class ExchangeRepositoryImpl(
    private val exchangeRemoteDataStore: ExchangeService,
    private val exchangeCacheDataStore: ExchangeCacheDataStore,
    private val exchangeTokensDataMapper: ExchangeTokensDataMapper,
    private val exchangeQuoteDataMapper: ExchangeQuoteMapper,
    private val walletsCacheDataStore: WalletRepository
) : SwapService {

    /**
     * Sender address for swaps and quotes; yields an empty string rather than null when no wallet
     * is selected, so the remote call still receives a value.
     */
    private suspend fun getDefaultAddress(): String {
        getSelectedWallet().let {
            return it?.displayAddress ?: ""
        }
    }

    // Falls back to Ethereum when no wallet or chain is selected
    override suspend fun getExchangeChainData(): String {
        getSelectedWallet().let {
            return it?.chain?.chainName ?: "ethereum"
        }
    }

    /**
     * Returns null when the remote service returns no config; otherwise the config's token list is
     * mapped to domain tokens.
     */
    override suspend fun getTokens(exchangeType: String, exchangeChainData: String): List<ExchangeToken>? {
        return exchangeRemoteDataStore
            .getExchangeConfig(exchangeType, exchangeChainData)
            ?.let { exchangeTokensDataMapper.mapTokenList(it) }
    }

    override suspend fun saveExchangeTokens(exchangeTokens: List<ExchangeToken>) =
        exchangeCacheDataStore.saveExchangeTokens(exchangeTokens)

    override suspend fun clearExchangeTokens() = exchangeCacheDataStore.clearExchangeTokens()

    override suspend fun approveTransaction(
        contractAddress: String,
        spenderAddress: String
    ): Result<TransactionParams> {
        // Only the chain comes from the selected wallet here; the approval request takes no sender
        // address.
        return getExchangeChainData().let {
            exchangeRemoteDataStore.requestApproval(
                contractAddress = contractAddress,
                spenderAddress = spenderAddress,
                chain = it
            )
        }
    }

    override suspend fun swapNow(
        fromTokenAddress: String,
        toTokenAddress: String,
        amount: String,
        slippage: String,
        exchangeType: String,
    ): Result<TransactionParams> {
        // The address and the chain come from two separate reads of the selected wallet, both made
        // before the remote request is sent.
        return exchangeRemoteDataStore.requestSwap(
            fromTokenAddress = fromTokenAddress,
            toTokenAddress = toTokenAddress,
            amount = amount,
            fromAddress = getDefaultAddress(),
            slippage = slippage,
            exchangeType = exchangeType,
            chain = getExchangeChainData()
        )
    }

    override suspend fun getSelectedWallet(): SimpleWallet? {
        return walletsCacheDataStore.getSelectedSimpleWallet()
    }

    override suspend fun quote(
        fromTokenAddress: String,
        toTokenAddress: String,
        amount: String,
        exchangeType: String,
        slippage: String
    ): Result<ExchangeQuoteData> {
        // Built like swapNow, but the remote result is converted to quote data by the quote mapper
        // through the map extension.
        return exchangeRemoteDataStore.requestQuote(
            fromTokenAddress = fromTokenAddress,
            toTokenAddress = toTokenAddress,
            amount = amount,
            fromAddress = getDefaultAddress(),
            exchangeType = exchangeType,
            slippage = slippage,
            chain = getExchangeChainData()
        ).map { exchangeQuoteDataMapper.toQuoteData(it) }
    }
}
