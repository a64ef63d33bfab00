/*
 * Builds deep links that open one transaction page inside several wallet apps, either from a link
 * supplied in the parameters or from a txlink.io URL assembled from them.
 */
package com.rentenix.core.util

import android.net.Uri
import androidx.annotation.Keep
import app.wallet.util.isNonZeroNullable
import app.exchange.TransactionParams

@Keep
class WalletsLink(
    private val transactionParams: TransactionParams
) {

    /**
     * Swaps the /tx? path for /fortmatic?; a supplied link without that path passes through
     * unchanged.
     */
    val formaticLink = txLink.replace("/tx?", "/fortmatic?")

    val trustWalletsLink = "https://link.trustwallet.com/open_url?coin_id=60&url=" + Uri.encode(
        txLink
    )

    val imTokenLink = "imtokenv2://navigate/DappView?url=" + Uri.encode(txLink)

    val coinbaseLink = "cbwallet://dapp?url=" + Uri.encode(txLink)

    val aTokenLink = "atoken://dapps?url=" + Uri.encode(txLink)

    /**
     * Has no backing field, so it is rebuilt on every read; the vals above are fixed at
     * construction, while metaMaskDeepLink rebuilds it each time.
     */
    private val txLink: String
        get() {
            val allowance = transactionParams.allowance

            if (transactionParams.txLink.isNullOrEmpty()) {

                // gasPrice is appended only when it is non-zero.
                val gasParam =
                    if (transactionParams.gasPrice.isNonZeroNullable()) "&gasPrice=${transactionParams.gasPrice}" else ""

                var url =
                    "https://txlink.io/tx?to=${transactionParams.to}&value=${transactionParams.value}&data=${transactionParams.data}&gaslimit=${transactionParams.gasLimit}${gasParam}"

                // Allowance details are added unless the transaction is only an allowance.
                if (transactionParams.isOnlyAllowanceTx.not() && allowance != null) {
                    url += "&from=${allowance.owner}&spender=${allowance.spender}&contract=${allowance.contract}&amount=${allowance.value}"
                }
                return url
            } else {
                return transactionParams.txLink!!
            }
        }

    val metaMaskDeepLink: String get() {
        return "https://metamask.app.link/dapp/${txLink.replace("https://", "")}"
    }
}

private val TransactionParams.allowance get() = allowanceData

private val TransactionParams.txLink get() = txlink
