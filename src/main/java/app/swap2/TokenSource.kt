/*
 * Declares the same members as TokenListProvider, plus fetchUserTokens.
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
interface TokenSource {
    suspend fun getSelectedWallet(): SimpleWallet?

    suspend fun fetchTokenDetails(contractAddress: String): Result<TokenDetails>

    /**
     * Returns a plain list rather than a Result, so failures cannot be reported through the return
     * type.
     */
    suspend fun fetchUserTokens(): List<ExchangeToken>

    suspend fun fetchAllTokens(): Pair<List<ExchangeToken>, List<ExchangeToken>>

    fun getChainName(chain: Chain): String

    fun getChainSymbol(chain: Chain): String
}
