/*
 * Declares private-key retrieval by wallet id, PIN and chain, plus selected-wallet lookups.
 */
package com.rentenix.chain.generic.data

import chains.Chain
import wallets.Wallet

interface EVMSigningCacheDataStore {
    suspend fun getPrivateKey(walletId: String, pinCode: String, chain: Chain): ByteArray?
    suspend fun getSelectedWallet(chain: Chain): Wallet?
    suspend fun getSelectedWallet(): Wallet?
}
