/*
 * Pairs one group's header row with the chain-filtered wallets listed under it.
 */
package app.selection

import app.wallet.SimpleWallet

data class MultiWalletItem(val walletHeaderItem: WalletHeaderItem, val wallets: List<SimpleWallet>)
