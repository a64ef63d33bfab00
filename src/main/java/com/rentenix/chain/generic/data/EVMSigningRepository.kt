/*
 * Declares signing operations for EVM chains, each taking a Chain to pick the network. It covers
 * sending tokens and signing allowances with a PIN, reading the signing wallet, nonce, gas limit
 * and fees, waiting on a transaction hash, and building send parameters. The interface holds no
 * state, and the shown code fixes no order of calls.
 */
package com.rentenix.chain.generic.data

import app.chain2.Chain
import app.common.listitem.Result
import app.exchange.TransactionParams
import app.review.GasSpeed
import app.wallet.SimpleWallet
import java.math.BigDecimal
import transaction.model.GasEstimate
import wallet.vault.AllowanceData

interface EVMSigningRepository {
    suspend fun sendToken(params: TransactionParams, pincode: String, signingChain: Chain): Result<String>
    suspend fun getSigningWallet(signingChain: Chain): SimpleWallet?
    suspend fun getNonceResponse(signingChain: Chain): GasEstimate?
    /** The back end's estimate of the gas the transaction takes, as a send's; "0" when it gives none. */
    suspend fun getGasLimit(params: TransactionParams, signingChain: Chain): String
    suspend fun waitForTransactionToGenerate(txHash: String, waitMillis: Long, signingChain: Chain): Int
    /**
     * Takes the same PIN as sendToken, but signs AllowanceData instead of TransactionParams.
     */
    suspend fun signAllowance(
        params: AllowanceData,
        pinCode: String,
        signingChain: Chain
    ): Result<String>

    /**
     * A success can still carry a null fee.
     */
    suspend fun estimateGasFeeETHForInterChainTransfer(
        gasLimit: BigDecimal,
        gasSpeed: GasSpeed
    ): Result<BigDecimal?>

    suspend fun getPerByteGasFee(signingChain: Chain): BigDecimal?
    suspend fun createSendTransaction(
        sendAmount: String,
        sendAddress: String,
        fromAddress: String,
        contractAddress: String,
        decimals: Int,
        chain: Chain
    ): TransactionParams
}
