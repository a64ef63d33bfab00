package app.wallet

import app.chain2.Chain
import app.chain2.UserAddress
import app.common.listitem.AccountSource
import app.common.listitem.fromType
import app.common.listitem.isExternalWallet
import app.common.listitem.isWatchOnly

/**
 * Picks the key-store loader by the wallet's import type.
 */
class ImportTypeWalletLoader : WalletLoader {
    override fun loadWallets(
        importType: Int,
        keyStoreAddressMap: Map<Chain, String>,
        walletId: String,
        visibilityFlag: HashSet<Int>
    ): List<UserAddress> {
        val source = importType.fromType()
        val loader: WalletListBuilder = when {
            /** One key shared by the EVM chains */
            source == AccountSource.IMPORTED_PRIVATE_KEY || source == AccountSource.IMPORTED_KEYSTORE -> KeyStoreWalletSource()
            /** Tracked addresses filtered by VisibilityFlag */
            source.isWatchOnly() -> VisibleKeyStoreWalletProvider()
            /** Connected wallets with every address they hold */
            source.isExternalWallet() -> DerivedWalletSource()
            /** Phrase wallets filtered by VisibilityFlag */
            else -> VisibleKeyStoreProvider()
        }
        return loader.loadWallets(keyStoreAddressMap, walletId, visibilityFlag)
    }
}
