/*
 * Holds a public key with two mutable flags, signer and writable, which callers can change after
 * construction.
 */
package com.rentenix.chain.solana.lib.data

import com.rentenix.chain.solana.lib.PublicKey

data class AccountMeta(
    var publicKey: PublicKey,
    var isSigner: Boolean,
    var isWritable: Boolean
)
