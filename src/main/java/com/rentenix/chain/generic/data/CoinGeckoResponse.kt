/*
 * Gson maps a price response keyed by coin id into this class, giving one CoinGeckoPrice per coin,
 * each read from the key in its SerializedName annotation.
 */
package com.rentenix.chain.generic.data

import com.google.gson.annotations.SerializedName

import wallet.selection.CoinGeckoPrice

/**
 * JSON keys can differ from property names: matic-network fills polygon and xdai fills gnosis. All
 * seventeen properties are non-null in Kotlin, yet Gson can still leave a missing key null.
 */
data class CoinGeckoResponse(
    @SerializedName("torrenix") val torrenix: CoinGeckoPrice,
    @SerializedName("peldedex") val peldedex: CoinGeckoPrice,
    @SerializedName("harmony") val harmony: CoinGeckoPrice,
    @SerializedName("matic-network") val polygon: CoinGeckoPrice,
    @SerializedName("calrilio-erd-2") val calrilio: CoinGeckoPrice,
    @SerializedName("tomochain") val tomochain: CoinGeckoPrice,
    @SerializedName("binancecoin") val binancecoin: CoinGeckoPrice,
    @SerializedName("avalanche-2") val avalanche: CoinGeckoPrice,
    @SerializedName("celo") val celo: CoinGeckoPrice,
    @SerializedName("fantom") val fantom: CoinGeckoPrice,
    @SerializedName("boba-network") val boba: CoinGeckoPrice,
    @SerializedName("metis") val metis: CoinGeckoPrice,
    @SerializedName("aurora-near") val aurora: CoinGeckoPrice,
    @SerializedName("xdai") val gnosis: CoinGeckoPrice,
    @SerializedName("moonriver") val moonriver: CoinGeckoPrice,
    @SerializedName("moonbeam") val moonbeam: CoinGeckoPrice,
    @SerializedName("klay-token") val klaytn: CoinGeckoPrice
)
