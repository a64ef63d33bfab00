package walletapps

/**
 * The wallet apps to offer: the installed known ones, or all known ones with [showMoreApps] when
 * none is installed.
 */
data class WalletSummary(val showMoreApps: Boolean, val walletConnectApps: List<WalletConnectApp>)
