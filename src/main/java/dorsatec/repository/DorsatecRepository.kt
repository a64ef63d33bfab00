/*
 * Declares the Dorsatec chain's send and balance lookups. Both suspend and report their outcome
 * through a Result.
 */
package dorsatec.repository

import app.chain.account.SendToken
import app.chain2.ChainAsset
import app.chain2.UserAddress
import app.common.listitem.Result
import com.rentenix.chain.generic.data.TransactionResponse

/**
 * Sends and balances on the Dorsatec chain.
 */
interface DorsatecRepository {
    suspend fun send(toAddress: String, token: SendToken, amount: String, pincode: String): Result<TransactionResponse>
    suspend fun getAssets(userAddress: UserAddress): Result<ChainAsset>
}
