/*
 * Enumerates the coin networks the list items know, each fixing its name, denomination, symbol,
 * decimal count, test-net flag and explorer address prefix.
 */
package app.common.listitem

enum class CoinNetwork(
    val coinName: String,
    val denom: String,
    private val isTestNet: Boolean,
    private val explorerUrl: String,
    val symbol : String,
    val decimals : Int
) {
    /**
     * NONE stands for no network, marked as a test net with an empty explorer address.
     */
    NONE(
        coinName = "NA",
        denom = "NA",
        isTestNet = true,
        explorerUrl = "",
        symbol = "NA",
        decimals = 18,
    ),
    MATIC_MAIN_NET(
        coinName = "Matic Network",
        denom = "MATIC",
        isTestNet = false,
        explorerUrl = "https://etherscan.io/tx/",
        symbol = "MATIC",
        decimals = 18
    ),
    OPEN_DAO(
        coinName = "Open Dao",
        denom = "SOS",
        isTestNet = false,
        explorerUrl = "https://etherscan.io/tx/",
        symbol = "SOS",
        decimals = 18
    ),
}
