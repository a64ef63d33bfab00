/*
 * Sends evmChainType and signedTx straight to impl.broadcastTransaction and returns whatever
 * Result it yields.
 */
package com.rentenix.chain.generic.data

import app.common.listitem.Result

suspend fun broadcastSendTransaction19(
    impl: EVMSigningRepositoryImpl,
    evmChainType: String,
    signedTx: String
): Result<String> {
    return impl.broadcastTransaction(evmChainType, signedTx)
}
