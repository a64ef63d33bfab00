/*
 * Inputs that HomeTabsAdapter reads to choose its tab count and each tab's fragment.
 */
package app.home

import app.wallet.SimpleWallet

data class HomeTabAssetsData(
    val simpleWallet: SimpleWallet?,
    val isEvmChain: Boolean,
    val showAllTabs: Boolean,
    val hasPosition: Boolean,
    val hasNft: Boolean
)
