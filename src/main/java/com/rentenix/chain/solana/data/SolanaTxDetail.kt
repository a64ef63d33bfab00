/*
 * Maps a deserialized transaction-detail reply onto a TokenTransaction, pulling addresses, hash,
 * amount and failure state from the meta and transaction sections.
 */
package com.rentenix.chain.solana.data

import app.chain2.TokenTransaction
import app.wallet.util.secondOrNull
import app.wallet.util.orZero
import com.google.gson.annotations.SerializedName
import java.math.BigInteger

data class SolanaTxDetail(
    @SerializedName("meta") val txMeta: SolanaTxMeta,
    @SerializedName("transaction") val txInfo: SolanaTxInfo,
    val timestamp: BigInteger? = null
) {
    /**
     * The amount is the first pre-balance minus the first post-balance, so 5000 - 3000 gives 2000.
     * The timestamp is multiplied by 1000, so 12 becomes 12000. isFailed is true only when err is
     * non-null and non-empty.
     */
    fun toTokenTransaction() = TokenTransaction(
        txInfo.message.accountInfos.firstOrNull().orEmpty(),
        txInfo.message.accountInfos.secondOrNull().orEmpty(),
        timestamp.orZero().multiply(1000.toBigInteger()).toLong(),
        txInfo.txHashes.firstOrNull().orEmpty(),
        txMeta.preBalances.firstOrNull().orZero().subtract(txMeta.postBalances.firstOrNull().orZero()),
        isFailed = txMeta.error.orEmpty().isNotEmpty()
    )
}
