/*
 * Suspending contract for remote Solana reads and writes, most of them selected by a chain name.
 * It uses two return styles: most calls wrap their value in Result, while the status, block time
 * and swap lookups return nullable values instead.
 */
package com.rentenix.chain.solana.data

import app.common.listitem.Result
import app.exchange.TransactionParams

import com.rentenix.chain.ethereum.data.BalanceDataModel

import java.math.BigInteger

interface SolanaRemoteDataStore {

    suspend fun getTransactionStatus(
        chain: String,
        hash: String
    ): SolanaConfirmationInfo?

    suspend fun sendTransaction(
        chain: String,
        signedTx: String,
        transactionConfig: SolanaTransactionConfig?
    ): Result<String>

    /**
     * Variant of sendTransaction that takes no chain, and here the config is required rather than
     * nullable.
     */
    suspend fun sendSolanaTransaction(
        signedTx: String,
        transactionConfig: SolanaTransactionConfig
    ): Result<String>

    /**
     * Status lookup for one signature hash that takes no chain and may return null.
     */
    suspend fun getSolanaSignatureStatuses(hash: String): SolanaConfirmationInfo?

    suspend fun getTransactionByHash(
        chain: String,
        hash: String
    ): Result<SolanaTxDetail>

    suspend fun getTransactions(
        chain: String,
        address: String,
        before: String?,
        size: Int
    ): Result<List<SolanaTxHash>>

    suspend fun getSolanaAssets(
        address: String,
        chain: String,
        tokenContractAddress: String?
    ): Result<List<BalanceDataModel>>

    suspend fun getRecentBlockHash(chain: String): Result<String>

    /**
     * The slot is a BigInteger, the same type as SolanaConfirmationInfo.slot, and the result may
     * be null.
     */
    suspend fun getBlockTimestamp(chain: String, slot: BigInteger): BigInteger?

    suspend fun swapSolanaAsset(
        fromTokenAddress: String,
        toTokenAddress: String,
        amount: String,
        fromAddress: String,
        slippage: String,
        exchangeType: String,
        chain: String
    ): TransactionParams?
}
