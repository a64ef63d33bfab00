/*
 * Rebuilds the selected wallet's per-chain entries on every lookup. It derives addresses for all
 * chains the provider lists, attaches them as keys and maps the result into Wallet entries. The
 * lookups then pick one entry by chain or by selected flag. A private key comes from the stored
 * wallet's address value, the PIN and the chain.
 */
package com.rentenix.chain.generic.data

import chaindata.FrontierChainDataProvider
import chains.Chain
import wallets.Wallet
import wallets.WalletDao
import wallets.WalletKeyMapper
import wallets.WalletMapper
import addresses.AddressProvider

class EVMSigningCacheDataStoreImpl(
    private val addressProvider: AddressProvider,
    private val walletDao: WalletDao,
    private val frontierChainDataProvider: FrontierChainDataProvider,
) : EVMSigningCacheDataStore {

    private suspend fun getSelectedMultiWallet(): List<Wallet>? {
        val wallet = walletDao.getSelectedWallet() ?: return null
        // Derivation runs on each call, so its cost grows with the number of chains.
        val keys = addressProvider.deriveAddresses(
            wallet.address,
            frontierChainDataProvider.getChains()
        )

        return WalletMapper.mapToWallets(
            WalletKeyMapper.withKeys(wallet, keys)
        )
    }

    override suspend fun getSelectedWallet(chain: Chain): Wallet? {
        return getSelectedMultiWallet()?.firstOrNull { it.chain == chain}
    }

    override suspend fun getPrivateKey(
        walletId: String,
        pinCode: String,
        chain: Chain
    ): ByteArray? {
        // Returns null when no wallet has this id. Otherwise the address provider resolves the
        // key.
        val mnemonic = walletDao.findById(walletId)?.address ?: return null

        return addressProvider.getPrivateKey(mnemonic, pinCode, chain)
    }

    override suspend fun getSelectedWallet(): Wallet? {
        return getSelectedMultiWallet()?.firstOrNull { it.isSelected }
    }
}
