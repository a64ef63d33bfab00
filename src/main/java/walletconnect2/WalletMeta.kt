package walletconnect2

import com.trustwallet.walletconnect.models.WCPeerMeta

/** Metadata - sent over the wire for each client */
object WalletMeta {
    /**
     * Sent as this wallet's peer metadata on both new and restored connections.
     */
    val peerMeta = WCPeerMeta(
        name = "Example Wallet",
        url = "https://wallet.example/",
        description = null,
        icons = emptyList()
    )
}
