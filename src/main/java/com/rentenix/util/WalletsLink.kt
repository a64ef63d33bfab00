/*
 * Builds deep links that hand one transaction to various mobile wallets. Every link comes from
 * getTxLink, which returns a supplied link when present or else builds a txlink.io query from the
 * params, adding swap fields when allowed. Most properties URL-encode that link into a
 * wallet-specific scheme and are computed once at construction, while metaMaskDeepLink uses a
 * getter and rebuilds on each access.
 */
package com.rentenix.util

import android.net.Uri
import androidx.annotation.Keep
import com.rentenix.ui.exchange.presentation.TransactionParams

@Keep
class WalletsLink(private val transactionParams: TransactionParams) {

    /**
     * Only a link containing "/tx?" is changed; a supplied txLink without it passes through as is.
     */
    val formaticLink = getTxLink().replace("/tx?", "/fortmatic?")

    val trustWalletsLink = "https://link.trustwallet.com/open_url?coin_id=60&url=${Uri.encode(getTxLink())}"

    val imTokenLink = "imtokenv2://navigate/DappView?url=${Uri.encode(getTxLink())}"

    val coinbaseLink = "cbwallet://dapp?url=${Uri.encode(getTxLink())}"

    val aTokenLink = "atoken://dapps?url=${Uri.encode(getTxLink())}"

    val metaMaskDeepLink get() = "https://metamask.app.link/dapp/${getTxLink().replace("https://", "")}"

    private fun getTxLink(): String {
        val swapTransactionParams = transactionParams.swapParams
        // A ready-made link in the params takes precedence over building one
        return if (!transactionParams.txLink.isNullOrEmpty()) transactionParams.txLink else {
            val gasPrice = (if (transactionParams.gasPrice.hasValue()) "&gasPrice=${transactionParams.gasPrice}" else "")
            val normalTransactionLink = "https://txlink.io/tx?to=${transactionParams.to}&value=${transactionParams.value}&data=${transactionParams.data}&gaslimit=${transactionParams.gasLimit}$gasPrice"
            if (!transactionParams.skipSwapParams && swapTransactionParams != null)
                "$normalTransactionLink&from=${swapTransactionParams.from}&spender=${swapTransactionParams.spender}&contract=${swapTransactionParams.contract}&amount=${swapTransactionParams.amount}"
            else
                normalTransactionLink
        }
    }
}
