package app.selection

import app.wallet.SimpleWallet

/**
 * A multi-coin wallet whose chain addresses can be disconnected one by one: its id, its address and
 * its wallets on the other chains.
 */
data class ChainTab(val walletId: String, val address: String, val wallets: List<SimpleWallet>)
