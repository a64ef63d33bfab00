/*
 * Declares the suspending chain operations a Peldedex screen needs, each returning its outcome
 * wrapped in Result.
 */
package peldedex.repository

import app.chain2.ChainAsset
import app.chain2.TokenTransaction
import app.chain2.UserAddress
import app.common.listitem.Result
import com.rentenix.chain.generic.data.TransactionResponse

/**
 * Sends, balances and transaction pages on the Peldedex chain.
 */
interface PeldedexRepository {
    /**
     * The amount and contract address are strings, and decimals tells the implementation how to
     * scale the amount; the pincode goes along with the send.
     */
    suspend fun sendToken(
        toAddress: String,
        sendAmount: String,
        contractAddress: String,
        decimals: Int,
        pincode: String
    ): Result<TransactionResponse>

    suspend fun getAssets(userAddress: UserAddress): Result<ChainAsset>

    /**
     * Pages are selected by a string index rather than a number.
     */
    suspend fun getTransactions(userAddress: UserAddress, pageIndex: String): Result<TokenTransaction.TransactionPage>
}
