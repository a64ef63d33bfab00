/*
 * Declares the suspend contract for building transaction parameters for each trade action, such as
 * buying, selling, staking, lending, wrapping and minting, plus reading the selected wallet. Most
 * builders take an amount string and a token string and wrap their output in Result, so callers
 * must unwrap it before use.
 */
package app.trade.api

import app.common.listitem.Result
import app.exchange.TransactionParams
import app.wallet.SimpleWallet

interface TradeApi {
    suspend fun getBuyParams(value: String, token: String): Result<TransactionParams>
    suspend fun getPortalInParams(value: String, token: String, portal: String): Result<TransactionParams>
    suspend fun getSellParams(value: String, token: String): Result<TransactionParams>
    suspend fun getDepositParams(value: String, token: String): Result<TransactionParams>
    suspend fun getWithdrawParams(value: String, token: String): Result<TransactionParams>
    suspend fun getStakeParams(value: String, token: String): Result<TransactionParams>
    suspend fun getApprovalParams(token: String): Result<TransactionParams>
    suspend fun getSelectedWallet(): SimpleWallet
    suspend fun getPortalOutParams(value: String, token: String, portal: String): Result<TransactionParams>
    /**
     * Unlike its siblings, this returns TransactionParams directly rather than a Result.
     */
    suspend fun getTransactionParams(value: String, token: String): TransactionParams
    suspend fun getUnstakeParams(value: String, token: String): Result<TransactionParams>
    suspend fun getClaimParams(value: String, token: String): Result<TransactionParams>
    /**
     * Wrap and unwrap take only an amount, approval takes only a token, and the portal calls add a
     * portal string.
     */
    suspend fun getWrapParams(value: String): Result<TransactionParams>
    suspend fun getBorrowParams(value: String, token: String): Result<TransactionParams>
    suspend fun getRepayParams(value: String, token: String): Result<TransactionParams>
    suspend fun getSupplyParams(value: String, token: String): Result<TransactionParams>
    suspend fun getUnwrapParams(value: String): Result<TransactionParams>
    suspend fun getRedeemParams(value: String, token: String): Result<TransactionParams>
    suspend fun getMintParams(value: String, token: String): Result<TransactionParams>
}
