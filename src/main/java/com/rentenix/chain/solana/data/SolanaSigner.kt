/*
 * Signs base64 transactions one at a time with a key pair built from the hex seed, and returns the
 * last confirmed hash. Each pass fetches a recent block hash, signs, sends the result as Base58
 * and polls its status. A missing block hash, a null send result or a status that is not confirmed
 * returns null, and so does an empty list.
 */
package com.rentenix.chain.solana.data

import android.util.Base64
import app.common.listitem.DataHolder
import app.wallet.util.hexToBytes
import app.wallet.util.isNull
import app.wallet.util.orFalse
import com.rentenix.chain.solana.lib.KeyPair
import com.rentenix.chain.solana.lib.Transaction
import kotlinx.coroutines.delay
import org.bitcoinj.core.Base58

object SolanaSigner {

    /**
     * With a 1000 ms gap and a 10000 ms limit, a pending transaction gets roughly ten status
     * checks.
     */
    private const val POLLING_BETWEEN_REQUEST = 1000L
    private const val POLLING_MS = 10000L

    // Polls the transaction status until it is confirmed, failed or the polling time runs out.
    private suspend fun getConfirmedTransactionHash(
        getTransactionStatus: suspend (String) -> SolanaConfirmationInfo?,
        txHash: String?
    ): String? {
        // A null hash from sending ends polling at once with null.
        txHash ?: return null
        val now = System.currentTimeMillis()
        val endTime = now + POLLING_MS
        var result: TransactionStatus = TransactionStatus.PENDING
        while (System.currentTimeMillis() < endTime) {
            result = when (val receipt = getTransactionStatus(txHash)) {
                null -> TransactionStatus.PENDING
                else -> if (receipt.err.isNull()) {
                    // Only an error-free status whose confirmation matches the confirmed
                    // commitment, ignoring case, counts as success; anything else keeps polling.
                    if (receipt.confirmationStatus?.equals(
                            Commitment.CONFIRMED.value,
                            true
                        ).orFalse()
                    ) TransactionStatus.SUCCESS else TransactionStatus.PENDING
                } else {
                    TransactionStatus.FAILED
                }
            }
            if (result is TransactionStatus.PENDING) delay(POLLING_BETWEEN_REQUEST)
            else break
        }

        // Timing out while still pending returns null, the same as a failure.
        return if (result is TransactionStatus.SUCCESS) txHash else null
    }

    suspend fun signSolanaTransaction(
        serializedDataList: List<String>,
        frontierSecureChannel: DataHolder,
        getRecentBlockHash: suspend () -> String?,
        sendTransaction: suspend (String, SolanaTransactionConfig) -> String?,
        getTransactionStatus: suspend (String) -> SolanaConfirmationInfo?,
    ): String? {
        val keyPair = KeyPair.fromSeed(frontierSecureChannel.data.hexToBytes())
        var result: String? = null
        serializedDataList.forEach { serializedData ->
            val recentBlockHash = getRecentBlockHash()
                ?: return null
            val decodedData = Base64.decode(serializedData, Base64.DEFAULT)
            val tx = Transaction.parseTransaction(
                decodedData, recentBlockHash
            )
            tx.partialSign(keyPair)
            val signedTx = Base58.encode(tx.serialize())
            // Preflight is skipped, and the encoding is declared Base58 to match signedTx.
            val txConfig = SolanaTransactionConfig(
                Commitment.CONFIRMED.value,
                true,
                Encoding.Base58.value
            )
            val txHash = sendTransaction(signedTx, txConfig)

            // Each transaction must confirm before the next is signed, so later ones get a fresh
            // block hash.
            val data = getConfirmedTransactionHash(getTransactionStatus, txHash)
                ?: return null
            result = data
        }
        return result
    }
}
