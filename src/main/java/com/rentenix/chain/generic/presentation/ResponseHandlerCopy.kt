/*
 * Adapts a WalletConnect method-call response callback to the review activity: each invocation
 * forwards the response to handleResponse.
 */
package com.rentenix.chain.generic.presentation

import com.rentenix.features.walletconnectapps.WalletConnectSession

private class ResponseHandlerCopy(
    private val receiver: ReviewTransactionActivity
) : (WalletConnectSession.MethodCall.Response) -> Unit {

    override fun invoke(response: WalletConnectSession.MethodCall.Response) = onResponse(response)

    /**
     * The activity stays strongly referenced for as long as this handler is kept.
     */
    private fun onResponse(response: WalletConnectSession.MethodCall.Response) =
        receiver.handleResponse(response)
}
