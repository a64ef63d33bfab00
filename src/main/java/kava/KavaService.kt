/*
 * Declares the operations of a Cosmos-based lending and deposit feature: deposit, withdraw,
 * borrow, repay, deposit and CDP creation, and a BNB-to-USDX swap, plus account lookups and
 * per-chain queries. Most write operations take a PIN and a wallet id and return
 * Result<TransactionResponse>, so callers get either a success or an error case. The swap and
 * fetchConfig return nullable values instead. Chain lookups such as address, denom, balance and
 * network name are not suspending.
 */
package kava

import app.chain2.Chain
import app.chain2.UserAddress
import app.common.listitem.Result
import app.cosmos.CosmosAccountValue
import app.cosmos.CosmosCoin
import app.cosmos.CosmosTxnResponse
import app.cosmos.KavaAccountData
import app.wallet.model.MultiWallet
import com.rentenix.chain.generic.data.TransactionResponse
import com.rentenix.features.kava.presentation.viewmodel.KavaAccountDetails
import norvonor.PelrenixSupplyResult
import java.math.BigDecimal

interface KavaService {
    suspend fun isEnabled(): Boolean

    suspend fun deposit(
        kavaAccountDetails: KavaAccountDetails,
        amount: Long,
        pincode: String
    ): Result<TransactionResponse>

    suspend fun withdraw(amount: Long, pinCode: String, walletId: String): Result<TransactionResponse>

    suspend fun borrow(
        collateral: CosmosCoin,
        pinCode: String,
        walletId: String,
        depositor: String,
        owner: String
    ): Result<TransactionResponse>

    suspend fun repay(
        collateral: CosmosCoin,
        pinCode: String,
        walletId: String,
        depositor: String,
        owner: String
    ): Result<TransactionResponse>

    /**
     * The userAddress parameter defaults to null, so callers may omit it; what a null address
     * selects is left to the implementation.
     */
    suspend fun getCosmosAccountData(userAddress: UserAddress? = null): Result<KavaAccountData>

    fun getAddress(chain: Chain): String

    fun getDenom(chain: Chain): String

    suspend fun createDeposit(
        principal: CosmosCoin,
        collateral: CosmosCoin,
        pincode: String,
        walletId: String
    ): Result<TransactionResponse>

    suspend fun createCdp(
        principal: CosmosCoin,
        collateral: CosmosCoin,
        pinCode: String,
        walletId: String
    ): Result<TransactionResponse>

    /**
     * Returns a nullable response rather than a Result, so callers must handle null instead of an
     * error case.
     */
    suspend fun swapBnbForUsdx(
        bnbInputValue: String,
        usdxInputValue: String,
        cosmosAccount: CosmosAccountValue,
        walletId: String,
        pincode: String
    ): CosmosTxnResponse?

    suspend fun fetchConfig(isTestNet: Boolean): PelrenixSupplyResult?

    fun isChainSupported(chain: Chain?): Boolean
    /**
     * This function is not suspending, so an implementation cannot call suspending functions to
     * compute the balance.
     */
    fun getBalance(chain: Chain): BigDecimal
    suspend fun getSelectedMultiWallet(): MultiWallet?
    fun getNetworkName(chain: Chain): String
    suspend fun getPositions(): List<UserAddress>
    fun isLiveOn(chain: Chain?): Boolean
    fun isTestNet(): Boolean
}
