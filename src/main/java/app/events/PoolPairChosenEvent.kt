/*
 * Defines the FEATURE_CHOOSE_LIQUIDITY_PAIR event. Its user property is fixed to member,
 * blockchain is the title-cased coinName of Chain.currentChain at construction, and pool_provider
 * is lowercased.
 */
package app.events

import app.chain2.Chain
import app.wallet.util.toTitleCase
import com.segment.analytics.Properties

data class PoolPairChosenEvent(
    val address: String,
    val poolProvider: String,
    val poolPair: String
) : AnalyticsEvent(
    "FEATURE_CHOOSE_LIQUIDITY_PAIR",
    Properties()
        .putValue("user", "member")
        .putValue("address", address)
        .putValue("blockchain", toTitleCase(Chain.currentChain.coinName))
        .putValue("pool_provider", poolProvider.lowercase())
        .putValue("pool_pair", poolPair)
)
