package com.rentenix.chain.solana.lib.data

import im.BridgeChainData

/**
 * signature may be null and can be replaced later; publicKey stays fixed.
 */
data class SignaturePubKeyPair(
    var signature: ByteArray?,
    val publicKey: BridgeChainData,
)
