// Stand-in for Trust's WalletConnect v1 client (not served by any registry): a peer's metadata.
package com.trustwallet.walletconnect.models

data class WCPeerMeta(
    val name: String,
    val url: String,
    val description: String? = null,
    val icons: List<String>,
)
