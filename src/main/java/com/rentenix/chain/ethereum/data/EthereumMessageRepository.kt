/*
 * Declares signing of a text, hex or raw-byte message with a wallet chosen by id and chain and
 * unlocked by a PIN. Each call returns a nullable signature string. A separate call looks up the
 * selected wallet.
 */
package com.rentenix.chain.ethereum.data

import app.chain2.Chain
import app.wallet.SimpleWallet

interface EthereumMessageRepository {

    suspend fun signNormalMessage(
        walletId: String,
        chain: Chain,
        pinCode: String,
        message: String
    ): String?

    suspend fun signHexMessage(
        walletId: String,
        chain: Chain,
        pinCode: String,
        message: String
    ): String?
    
    suspend fun signBytes(
        walletId: String,
        chain: Chain,
        pinCode: String,
        message: ByteArray
    ): String?

    suspend fun getSelectedWallet(): SimpleWallet?
}
