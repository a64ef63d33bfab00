/*
 * Suspend loads of one wallet coin, which may be null, and of a wallet's account display list.
 */
package app.wallet2

import nd.ChainDisplayData
import app.wallet.SimpleWallet

interface WalletDataSource {
	suspend fun loadWalletCoin(walletId:String, coinId: Int): SimpleWallet?
	suspend fun loadWalletAccounts(walletId: String): List<ChainDisplayData>
}
