// Stand-in for Trust's WalletConnect v1 client (not served by any registry): the order of a
// bnb_sign request for a transfer, as the Binance Chain signing message names its fields.
package com.trustwallet.walletconnect.models.binance

import com.google.gson.annotations.SerializedName

data class WCBinanceTransferOrder(
    @SerializedName("account_number") val accountNumber: String,
    @SerializedName("chain_id") val chainId: String,
    val data: String?,
    val memo: String?,
    val sequence: String,
    val source: String,
    val msgs: List<Message>,
) {
    data class Message(val inputs: List<Item>, val outputs: List<Item>) {
        data class Item(val address: String, val coins: List<Coin>) {
            data class Coin(val amount: Long, val denom: String)
        }
    }
}
