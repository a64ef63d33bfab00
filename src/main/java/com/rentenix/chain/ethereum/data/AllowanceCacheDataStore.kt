/*
 * Declares lookups of the selected wallet, either by chain or alone.
 */
package com.rentenix.chain.ethereum.data

import chains.Chain
import wallets.Wallet

interface AllowanceCacheDataStore {
    suspend fun getSelectedWallet(chain: Chain): Wallet?
    suspend fun getSelectedWallet(): Wallet?
}
