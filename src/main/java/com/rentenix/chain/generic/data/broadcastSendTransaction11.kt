/*
 * Suspends while delegating both arguments unchanged to broadcastTransaction, returning that
 * call's Result directly.
 */
package com.rentenix.chain.generic.data

import app.common.listitem.Result

internal suspend fun EVMSigningRepositoryImpl.broadcastSendTransaction11(
    evmChainType: String,
    signedTx: String
): Result<String> {
    return broadcastTransaction(evmChainType, signedTx)
}
