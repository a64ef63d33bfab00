/*
 * Stores a signed transaction and chain type for later broadcast through the repository.
 */
package com.rentenix.chain.generic.data

import app.common.listitem.Result

private class BroadcastSendTransaction8(
    private val impl: EVMSigningRepositoryImpl,
    private val evmChainType: String,
    private val signedTx: String
) {
    /**
     * The returned result is whatever the repository reports.
     */
    suspend operator fun invoke(): Result<String> = impl.broadcastTransaction(evmChainType, signedTx)
}
