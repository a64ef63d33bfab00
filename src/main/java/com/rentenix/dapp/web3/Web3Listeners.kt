package com.rentenix.dapp.web3

import signing.PersonalSignRequest
import signing.TypedDataRequest
import transaction.TransactionRequest

/** What a page loaded in [Web3View] asks of the wallet; each request carries the callback id to answer. */
fun interface OnSignTransactionListener {
    fun onSignTransaction(transaction: TransactionRequest, url: String?)
}

fun interface OnSignPersonalMessageListener {
    fun onSignPersonalMessage(message: PersonalSignRequest)
}

fun interface OnSignTypedMessageListener {
    fun onSignTypedMessage(message: TypedDataRequest)
}

interface OnWalletActionListener {
    fun onRequestAccounts(callbackId: Long)
    fun onChainAction(callbackId: Long, data: WalletAddEthereumChainObject)
}

interface WebLoadCallback {
    fun onUrlLoaded(url: String?, extra: String?)
    fun onLoadFinished()
}

/** A page's wallet_addEthereumChain parameters, as the JSON it sent. */
class WalletAddEthereumChainObject(val json: String)
