/*
 * Covers wallet network calls: transaction history, swaps, asset lists and token sends. Each
 * result is wrapped in Result.
 */
package wallet.api

import app.chain2.ChainAsset
import app.chain2.TokenTransaction
import app.chain2.UserAddress
import app.common.listitem.Result
import com.rentenix.chain.generic.data.TransactionResponse

interface WalletService {

    /**
     * before is a paging cursor; passing null asks for the first page.
     */
    suspend fun getTransactions(
        userAddress: UserAddress,
        before: String?
    ): Result<TokenTransaction.TransactionPage>

    /**
     * Amount and slippage are passed as strings, not numbers.
     */
    suspend fun swapToken(
        fromTokenAddress: String,
        toTokenAddress: String,
        amount: String,
        slippage: String,
        exchangeType: String,
        pinCode: String
    ): Result<TransactionResponse>

    suspend fun getAssets(userAddress: UserAddress): Result<ChainAsset>

    /**
     * Returns Result<String> rather than a TransactionResponse.
     */
    suspend fun sendToken(
        toAddress: String, contractAddress: String, decimals: Int, sendAmount: String,
        pincode: String
    ): Result<String>
}
