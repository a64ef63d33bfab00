/*
 * Sections for the wallet screen. The two nullable vars stay unset until attachNewChainInfo fills
 * them.
 */
package app.selection

import app.wallet.SimpleWallet

data class UserWalletsData(
    val watchWallets: List<MultiWalletItem>,
    val connectedWallets: List<SimpleWallet>,
    val createdWalletDataList: List<MultiWalletItem>,
    var newChainName: String? = null,
    var newChainDrawable: Int? = null
)
