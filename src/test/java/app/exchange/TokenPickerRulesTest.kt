/*
 * Checks the token picker's rules: the search filter on ExchangeToken, and how
 * TokenListPickerViewModel turns a contract lookup from its TokenSource into the OperationResult
 * it publishes. lookUp builds a view model over a Source that answers every lookup with the given
 * Result. It then asks for one fixed address and idles the main looper before reading the
 * LiveData.
 */
package app.exchange

import android.app.Application
import android.os.Looper
import app.chain2.Chain
import app.common.listitem.Result
import app.network.OperationResult
import app.swap2.TokenSource
import app.wallet.SimpleWallet
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class TokenPickerRulesTest {

    private val dai = ExchangeToken("", "DAI", "Dai Stablecoin", "0x6b175474e89094c44da98b954eedeac495271d0f", "18")
    private val usdc = ExchangeToken("", "USDC", "USD Coin", "0xa0b86991c6218b36c1d19d4a2e9eb0ce3606eb48", "6")

    /**
     * Token details in which only the contract address varies between tests.
     */
    private fun details(address: String?) = TokenDetails(null, null, "NEWT", "New Token", address, "18", "1", "0", null, null, null)

    /**
     * Every other member answers empty or null, so only fetchTokenDetails shapes the results.
     */
    private class Source(val lookup: Result<TokenDetails>) : TokenSource {
        override suspend fun getSelectedWallet(): SimpleWallet? = null
        override suspend fun fetchTokenDetails(contractAddress: String) = lookup
        override suspend fun fetchUserTokens() = emptyList<ExchangeToken>()
        override suspend fun fetchAllTokens() = Pair(emptyList<ExchangeToken>(), emptyList<ExchangeToken>())
        override fun getChainName(chain: Chain) = chain.chainName
        override fun getChainSymbol(chain: Chain) = chain.symbol
    }

    private fun lookUp(result: Result<TokenDetails>): OperationResult<TokenDetails>? {
        val viewModel = TokenListPickerViewModel(Source(result))
        viewModel.getTokenDetails("0x000000000000000000000000000000000000e001")
        shadowOf(Looper.getMainLooper()).idle()
        return viewModel.tokenDetailsLiveData.value
    }

    /**
     * Matching ignores case: "0x6B17" finds DAI's lowercase address, and an empty query keeps
     * every token.
     */
    @Test
    fun searchMatchesSymbolNameOrAddressIgnoringCase() {
        val tokens = listOf(dai, usdc)

        assertEquals(listOf(usdc), tokens.filter { it.matchesSearch("usd") })
        assertEquals(listOf(dai), tokens.filter { it.matchesSearch("stable") })
        assertEquals(listOf(dai), tokens.filter { it.matchesSearch("0x6B17") })
        assertEquals(tokens, tokens.filter { it.matchesSearch("") })
    }

    @Test
    fun aFoundCustomAddressGoesToTheSafetyReview() {
        val found = details("0x000000000000000000000000000000000000e001")

        assertEquals(OperationResult.success(found), lookUp(Result.Success(found)))
        // Found details without a contract address come back as error 1111, not as success.
        assertEquals(OperationResult.errorWithCode<TokenDetails>(1111), lookUp(Result.Success(details(null))))
    }

    @Test
    fun anInvalidAddressIsReportedWithTheAddressTyped() {
        // The source's error code 1905 is kept, and the typed address is attached as the message.
        assertEquals(
            OperationResult.errorWithCodeAndMessage<TokenDetails>(1905, "0x000000000000000000000000000000000000e001"),
            lookUp(Result.Error(1905))
        )
    }
}
