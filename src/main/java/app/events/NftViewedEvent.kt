/*
 * Defines the NFT Viewed event, whose properties are filled at construction. wallet_id and
 * collection_name are lowercased, while blockchain, wallet_mode and media_type are stored as
 * given.
 */
package app.events

import com.segment.analytics.Properties

data class NftViewedEvent(
    val address: String,
    val chainName: String,
    val walletMode: String,
    val collectionName: String,
    val mediaType: String
) : AnalyticsEvent(
    "NFT Viewed",
    Properties()
        .putValue("wallet_id", address.lowercase())
        .putValue("blockchain", chainName)
        .putValue("wallet_mode", walletMode)
        .putValue("collection_name", collectionName.lowercase())
        .putValue("media_type", mediaType)
)
