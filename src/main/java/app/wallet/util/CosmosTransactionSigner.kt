/*
 * Wraps raw JSON Cosmos payloads in protobuf messages and signs them through the
 * signLegacyTransaction extension, which gives a CosmosBroadcast. The message built by
 * toSigningMessage is what signTransaction then consumes.
 */
package app.wallet.util

import app.chain2.Chain
import app.common.listitem.DataHolder
import app.cosmos.CosmosAccountValue
import app.cosmos2.CosmosBroadcast
import wallet.core.jni.CoinType
import wallet.core.jni.proto.Cosmos

object CosmosTransactionSigner {
    fun signTransaction(
        frontierSecureChannel: DataHolder,
        coinType: CoinType,
        cosmosAccount: CosmosAccountValue,
        message: Cosmos.Message,
        memo: String = "via Sample App",
        chain: Chain,
    ): CosmosBroadcast {
        // Pure delegation: the chain, account and key holder pass straight through, and the memo
        // falls back to a fixed text when callers omit it.
        return message.signLegacyTransaction(
            chain,
            cosmosAccount,
            frontierSecureChannel,
            memo,
            coinType
        )
    }

    fun toSigningMessage(rawJSON: Cosmos.Message.RawJSON): Cosmos.Message = buildRawJsonMessage(rawJSON)

    fun buildRawJsonMessage(rawJSON: Cosmos.Message.RawJSON): Cosmos.Message {
        // The builder sets just the raw JSON field before building.
        return Cosmos.Message.newBuilder().apply { rawJsonMessage = rawJSON }.build()
    }
}
