/*
 * Declares suspend calls for the selected wallet, token details and a pair of token lists, plus
 * plain lookups of a chain's name and symbol.
 */
package app.swap2

import app.chain2.Chain
import app.common.listitem.Result
import app.exchange.ExchangeToken
import app.exchange.TokenDetails
import app.wallet.SimpleWallet

/**
 * Provides token lists and token details.
 */
interface TokenListProvider {

    suspend fun getSelectedWallet(): SimpleWallet?
    suspend fun fetchTokenDetails(contractAddress: String): Result<TokenDetails>
    suspend fun fetchAllTokens(): Pair<List<ExchangeToken>, List<ExchangeToken>>
    fun getChainName(chain: Chain): String
    fun getChainSymbol(chain: Chain): String
}
