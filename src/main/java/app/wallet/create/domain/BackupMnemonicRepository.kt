package app.wallet.create.domain

import app.common.listitem.DataHolder
import app.wallet.model.MultiWallet

/**
 * The recovery phrase and private key of a stored wallet, and saving a created one.
 */
interface BackupMnemonicRepository {
    suspend fun fetchMnemonics(keyStoreKey: String, pincode: String): DataHolder?
    suspend fun getPrivateKey(walletId: String, pincode: String): DataHolder?
    suspend fun insertWallet(keyStoreKey: String, walletName: String): MultiWallet
    suspend fun getMnemonics(walletId: String, pincode: String): DataHolder?
}
