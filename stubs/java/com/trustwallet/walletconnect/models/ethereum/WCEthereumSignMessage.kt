// Stand-in for Trust's WalletConnect v1 client (not served by any registry): the params of a sign
// request. eth_sign and eth_signTypedData send [address, data], personal_sign sends [data, address].
package com.trustwallet.walletconnect.models.ethereum

data class WCEthereumSignMessage(
    val raw: List<String>,
    val type: WCSignType,
) {
    enum class WCSignType { MESSAGE, PERSONAL_MESSAGE, TYPED_MESSAGE }

    val data: String
        get() = when (type) {
            WCSignType.MESSAGE, WCSignType.TYPED_MESSAGE -> raw[1]
            WCSignType.PERSONAL_MESSAGE -> raw[0]
        }
}
