/*
 * Forwards each WalletConnect method-call response it receives to the review activity's
 * handleResponse, acting as a plain callback.
 */
package com.rentenix.chain.generic.presentation

import com.rentenix.features.walletconnectapps.WalletConnectSession

private class ResponseHandlerRef(
    private val receiver: ReviewTransactionActivity
) : (WalletConnectSession.MethodCall.Response) -> Unit {

    override fun invoke(response: WalletConnectSession.MethodCall.Response) = onResponse(response)

    /**
     * Holding the activity in a private val keeps it reachable while the handler lives.
     */
    private fun onResponse(response: WalletConnectSession.MethodCall.Response) =
        receiver.handleResponse(response)
}
