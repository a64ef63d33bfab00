package walletapps

/** A wallet app that can sign through WalletConnect: its name, icon and Android package. */
data class WalletConnectApp(val text: String, val iconResId: Int, val packageName: String)
