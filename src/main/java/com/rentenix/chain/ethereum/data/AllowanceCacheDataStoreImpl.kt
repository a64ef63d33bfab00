/*
 * Reads the selected multi-wallet from the DAO data source, maps it into per-chain Wallet entries,
 * and picks one by chain or by its selected flag.
 */
package com.rentenix.chain.ethereum.data

import chains.Chain
import wallets.Wallet
import wallets.WalletDaoDataSource
import wallets.WalletMapper

class AllowanceCacheDataStoreImpl(
    private val walletDaoDataSource: WalletDaoDataSource,
) : AllowanceCacheDataStore {

    private suspend fun getSelectedMultiWallet(): List<Wallet>? {
        val multiWallet = walletDaoDataSource.getSelectedMultiWallet() ?: return null

        return WalletMapper.mapToWallets(multiWallet)
    }

    override suspend fun getSelectedWallet(chain: Chain): Wallet? {
        // The first match wins. Returns null when nothing is selected or no entry has this chain.
        return getSelectedMultiWallet()?.firstOrNull { it.chain == chain}
    }

    override suspend fun getSelectedWallet(): Wallet? {
        return getSelectedMultiWallet()?.firstOrNull { it.isSelected }
    }
}
