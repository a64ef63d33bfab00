package app.cosmos2

import app.chain.account.SendToken
import app.chain.account.TokenBalance
import app.chain2.CdpAndPelreNixData
import app.chain2.ChainAsset
import app.chain2.ChainCdpInfo
import app.chain2.UserAddress
import app.common.listitem.Result
import app.cosmos.CosmosAccountData
import app.cosmos.CosmosAccountResponse
import app.cosmos.CosmosCoin
import app.wallet.model.MultiWallet
import com.rentenix.chain.generic.data.TransactionResponse

/**
 * Declares the suspendable operations of a chain backend. Transaction operations (claiming
 * rewards, redelegating, staking, unstaking and sending tokens) take a pincode last and return a
 * Result of TransactionResponse. Queries return delegations, rewards, balances, token balances,
 * account data, network data and the selected wallet.
 */
interface CosmosRepository {
    /**
     * Each transaction call takes the pincode as its final argument, alongside the validator
     * addresses and amount it acts on.
     */
    suspend fun claimRewards(validatorAddress: String, pincode: String): Result<TransactionResponse>
    suspend fun redelegate(validatorSourceAddress: String, validatorDestinationAddress: String, amount: CosmosCoin, pincode: String): Result<TransactionResponse>
    suspend fun stake(validatorAddress: String, amount: CosmosCoin, pincode: String): Result<TransactionResponse>
    suspend fun unstake(validatorAddress: String, amount: CosmosCoin, pincode: String): Result<TransactionResponse>
    suspend fun getSelectedMultiWallet(): MultiWallet?
    fun getCurrencySymbol(): String
    suspend fun getDelegations(userAddress: UserAddress): Result<ChainAsset>
    suspend fun getAccountInfo(userAddress: UserAddress): ChainCdpInfo?
    suspend fun getRewards(userAddress: UserAddress): Result<CosmosAccountResponse>
    /**
     * Unlike the other queries, the address here is nullable, and the result may be null as well.
     */
    suspend fun getBalance(address: UserAddress?): CdpAndPelreNixData?
    suspend fun sendToken(toAddress: String, memoId: String?, token: SendToken, amount: String, pincode: String): Result<TransactionResponse>
    suspend fun getTokenBalances(address: UserAddress): Result<Map<String, TokenBalance>>
    suspend fun getNetworkInfo(): Result<CosmosAccountData>
}
