/*
 * Turns a stored wallet entity and its key store addresses into a MultiWallet.
 */
package app.wallet

import app.chain2.Chain
import app.wallet.model.MultiWallet

interface WalletMapper {
    fun toWalletModel(
        walletEntity: WalletEntity,
        keyStoreAddressMap: Map<Chain, String>,
    ): MultiWallet
}
