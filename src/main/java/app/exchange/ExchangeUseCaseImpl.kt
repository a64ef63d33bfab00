/*
 * Implements ExchangeRepository mostly by forwarding calls to SwapService, except for building a
 * token map from chain balances. getExchangeTokenMap first asks SwapService for the selected
 * wallet. It then reads balances from BalanceSource for EVM chains or from WalletService
 * otherwise, and keys each ExchangeToken by its lowercased contract address. Quotes, token lists
 * and saved tokens go straight to SwapService, and coach-mark flags go to CoachMarkGate.
 */
package app.exchange

import app.common.listitem.Result
import app.portfolio2.BalanceSource
import app.swap2.SwapService
import app.toggle.CoachMarkGate
import app.wallet.SimpleWallet
import app.wallet.SimpleWalletMapper
import app.wallet.util.formatCurrencyWithMinimum
import app.wallet.util.getOrNull
import com.rentenix.chain.ethereum.data.decimals
import com.rentenix.chain.ethereum.data.getTokenQuantityInWei
import com.rentenix.chain.ethereum.data.tickerName
import com.rentenix.chain.ethereum.data.tickerSymbol
import exchange.data.ExchangeQuoteData
import wallet.api.WalletService

class ExchangeUseCaseImpl(
    private val exchangeRepository: SwapService,
    private val evmUseCase: BalanceSource,
    private val solanaRepository: WalletService,
    private val deviceVersionToggle: CoachMarkGate
) : ExchangeRepository {
    /**
     * Builds the EVM token map; a failed or missing balance result yields an empty map. Balance is
     * taken as the wei quantity written as a decimal string.
     */
    private suspend fun getEVMBalances(
        wallet: SimpleWallet
    ): Map<String, ExchangeToken> {
        val balance = evmUseCase.getBalanceData(wallet, false).getOrNull()
        val balances = balance?.balances.orEmpty()
        return balances.associate {
            // Keys are lowercased so lookups ignore address case; for duplicate keys, associate
            // keeps the last token.
            it.contractAddress.orEmpty().lowercase() to ExchangeToken(
                symbol = it.tickerSymbol(),
                name = it.tickerName(),
                address = it.contractAddress.orEmpty(),
                decimals = it.decimals(),
                imageUrl = it.logoUrl,
                balance = it.getTokenQuantityInWei().toString(),
                price = it.tokenCurrencyRate.formatCurrencyWithMinimum()
            )
        }
    }

    /**
     * Converts the wallet with SimpleWalletMapper before querying WalletService; a failed result
     * gives an empty map.
     */
    private suspend fun getSolanaBalances(
        wallet: SimpleWallet
    ): Map<String, ExchangeToken> {
        val solWallet = SimpleWalletMapper.toChainWallet(wallet)
        val assets = solanaRepository.getAssets(solWallet)
        val accounts = assets.getOrNull()?.tokenBalances.orEmpty()

        return accounts.associate {
            it.token.contractAddress.lowercase() to ExchangeToken(
                symbol = it.token.tickerSymbol,
                name = it.token.name,
                address = it.token.contractAddress,
                decimals = it.token.decimals.toString(),
                imageUrl = it.token.logoUrl,
                balance = it.tokenQuantity.toString(),
                price = it.tokenCurrencyRate.formatCurrencyWithMinimum()
            )
        }
    }

    override suspend fun saveExchangeTokens(exchangeTokens: List<ExchangeToken>) {
        exchangeRepository.saveExchangeTokens(exchangeTokens)
    }

    override suspend fun clearExchangeTokens() {
        exchangeRepository.clearExchangeTokens()
    }

    override fun isCoachMarkShown(coachMarkScreen: String) = deviceVersionToggle.isCoachMarkShown(coachMarkScreen)

    override fun markCoachMarkShown(coachMarkScreen: String) = deviceVersionToggle.setCoachMarkShown(coachMarkScreen)

    override suspend fun getExchangeTokenMap(): Map<String, ExchangeToken> {
        val wallet = getSelectedWallet()
        // No selected wallet gives an empty map; otherwise the wallet's chain picks the balance
        // source.
        return wallet?.let {
            if (wallet.chain.isEvm()) getEVMBalances(wallet) else getSolanaBalances(wallet)
        } ?: emptyMap()
    }

    override suspend fun getSelectedWallet(): SimpleWallet? {
        return exchangeRepository.getSelectedWallet()
    }

    override suspend fun getExchangeQuote(
        fromTokenAddress: String,
        toTokenAddress: String,
        amount: String,
        exchangeType: String,
        slippage: String
    ): Result<ExchangeQuoteData> {
        return exchangeRepository.quote(
            fromTokenAddress,
            toTokenAddress,
            amount,
            exchangeType,
            slippage
        )
    }

    /**
     * Requests tokens for the exchange type, passing the string from getWalletAddress as the
     * second argument.
     */
    override suspend fun getExchangeTokens(exchangeType: String): List<ExchangeToken>? {
        return exchangeRepository.getTokens(
            exchangeType,
            getWalletAddress(),
        )
    }

    /**
     * True only when the address equals this fixed address, ignoring case; nothing is fetched.
     */
    override suspend fun checkAllowance(fromAddress: String): Boolean {
        return fromAddress.equals("0xeeeeeeeeeeeeeeeeeeeeeeeeeeeeeeeeeeeeeeee", true)
    }

    /**
     * Returns SwapService's exchange chain data unchanged; getExchangeTokens relies on it.
     */
    suspend fun getWalletAddress(): String {
        return exchangeRepository.getExchangeChainData()
    }
}
