package app.events

import com.segment.analytics.Properties

/**
 * The address and every entry of both token lists are lowercased before sending.
 */
data class TokensManagedEvent(
    private val address: String,
    private val chainName: String,
    private val walletMode: String,
    private val enabledList: List<String>,
    private val disabledList: List<String>
) : AnalyticsEvent(
    eventName = "Tokens Managed",
    properties = Properties()
        .putValue("wallet_id", address.lowercase())
        .putValue("blockchain", chainName)
        .putValue("wallet_mode", walletMode)
        .putValue("enabled_tokens", enabledList.map { it.lowercase() })
        .putValue("disabled_tokens", disabledList.map { it.lowercase() })
)
{
    companion object {
        /** The event under the names the token list gives its fields: network is the chain name, walletType the wallet mode. */
        operator fun invoke(address: String, network: String, walletType: String, shownAssets: List<String>, hiddenAssets: List<String>) =
            TokensManagedEvent(address = address, chainName = network, walletMode = walletType, enabledList = shownAssets, disabledList = hiddenAssets)
    }
}
