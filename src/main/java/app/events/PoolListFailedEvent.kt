/*
 * Defines the POOLS_LOADED_FAILED event, which records the given pool query values and lowercases
 * pool_provider. It always sets user to member. It reads blockchain from Chain.currentChain's
 * coinName in title case at construction, so the value is whichever chain is current then.
 */
package app.events

import app.chain2.Chain
import app.wallet.util.toTitleCase
import com.segment.analytics.Properties

data class PoolListFailedEvent(
    val address: String,
    val poolProvider: String,
    val searchKey: String,
    val sortBy: String,
    val sortOrder: String
) : AnalyticsEvent(
    "POOLS_LOADED_FAILED",
    Properties()
        .putValue("user", "member")
        .putValue("address", address)
        .putValue("blockchain", toTitleCase(Chain.currentChain.coinName))
        .putValue("pool_provider", poolProvider.lowercase())
        .putValue("search_keyword", searchKey)
        .putValue("sortBy", sortBy)
        .putValue("sortOrder", sortOrder)
)
