/*
 * Declares the per-chain wallet operations: finding the sending account, reading token, native and
 * fee balances, and preparing or sending a transfer to an address. Every method except
 * getAccountFor suspends and wraps its value in Result.
 */
package app.pelrenix.domain

import app.chain.account.SendToken
import app.chain.account.TokenBalance
import app.chain2.Chain
import app.common.listitem.Result
import app.exchange.TransactionParams
import com.rentenix.chain.generic.data.TransactionResponse
import java.math.BigDecimal

interface ChainTransactionService {
    fun getAccountFor(chain: Chain): SendToken
    suspend fun getTokenBalances(chain: Chain): Result<Map<String, TokenBalance?>>
    suspend fun getNativeBalance(senderChain: Chain): Result<BigDecimal>
    suspend fun getFeeBalance(chain: Chain): Result<BigDecimal>
    suspend fun prepareTransaction(senderChain: Chain, toAddress: String, amount: String): Result<TransactionParams>
    /**
     * Unlike prepareTransaction, this call also takes a pincode, and it returns a transaction
     * response rather than parameters.
     */
    suspend fun sendTransaction(senderChain: Chain, toAddress: String, amount: String, pincode: String): Result<TransactionResponse>
}
