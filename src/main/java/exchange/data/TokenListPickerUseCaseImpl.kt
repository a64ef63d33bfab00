/*
 * Acts as the token source for the picker. Chain name, symbol, token lists, details and the
 * selected wallet all pass straight through to the token list provider. Only the user's own tokens
 * are built here: the selected wallet is converted to a chain wallet, its EVM balances are read,
 * and each balance is mapped to an ExchangeToken.
 */
package exchange.data

import app.exchange.ExchangeToken
import app.swap2.TokenListProvider
import app.swap2.TokenSource
import app.wallet.SimpleWallet
import app.wallet.SimpleWalletMapper
import app.wallet.util.getOrNull
import app.wallet.util.toRoundedPlainString
import com.rentenix.chain.ethereum.data.decimals
import com.rentenix.chain.ethereum.data.getTokenQuantityInWei
import com.rentenix.chain.ethereum.data.tickerName
import com.rentenix.chain.ethereum.data.tickerSymbol
import com.rentenix.chain.generic.data.balances.EVMBalancesRepository
import app.chain2.Chain
import app.common.listitem.Result
import app.exchange.TokenDetails

class TokenListPickerUseCaseImpl(
    private val tokenListPickerRepository: TokenListProvider,
    private val evmBalancesRepository: EVMBalancesRepository,

    ) : TokenSource {
    override fun getChainName(chain: Chain): String {
        return tokenListPickerRepository.getChainName(chain)
    }

    override suspend fun fetchAllTokens(): Pair<List<ExchangeToken>, List<ExchangeToken>> {
        return tokenListPickerRepository.fetchAllTokens()
    }

    override fun getChainSymbol(chain: Chain): String {
        return tokenListPickerRepository.getChainSymbol(chain)
    }

    override suspend fun fetchTokenDetails(contractAddress: String): Result<TokenDetails> {
        return tokenListPickerRepository.fetchTokenDetails(contractAddress)
    }

    override suspend fun fetchUserTokens(): List<ExchangeToken> {
        // Having no selected wallet yields an empty list rather than an error.
        val userWallet = getSelectedWallet() ?: return emptyList()
        val userAddress = SimpleWalletMapper.toChainWallet(userWallet)
        // The balance result is reduced with getOrNull. When that gives null or no balances, an
        // empty list is returned, so callers cannot tell a failed fetch from a wallet holding
        // nothing.
        val balanceData = evmBalancesRepository.getBalanceData(false, userAddress).getOrNull()
        // Each balance keeps its quantity in wei as text, while the currency rate is rounded to a
        // plain string.
        return (balanceData?.balances ?: emptyList()).map { balance ->
            ExchangeToken(
                imageUrl = balance.logoUrl,
                symbol = balance.tickerSymbol(),
                name = balance.tickerName(),
                address = balance.contractAddress.orEmpty(),
                decimals = balance.decimals(),
                balance = balance.getTokenQuantityInWei().toString(),
                tokenCurrencyRate = balance.tokenCurrencyRate.toRoundedPlainString()
            )
        }
    }

    override suspend fun getSelectedWallet(): SimpleWallet? {
        return tokenListPickerRepository.getSelectedWallet()
    }
}
