/*
 * Holds one fixed native-coin entry per supported chain, each giving an image, symbol, name,
 * address and decimals string, plus two extensions for showing and filtering tokens. Every entry
 * leaves darkImageUrl at its default, so it equals imageUrl. Many entries share the same address
 * string, so address alone does not tell them apart. All use 18 decimals except solana, which uses
 * 9. getImageForTheme picks an image by theme, and matchesSearch filters by a search term.
 */
package app.exchange

import app.currency.AppTheme
import app.wallet.util.selectValue

/**
 * Decimals is a string holding the token's decimal places, so with 18 one whole coin equals 10^18
 * base units.
 */
val ethereum = ExchangeToken(
  imageUrl = "https://assets.unmarshal.io/tokens/0xEeeeeEeeeEeEeeEeEeEeeEEEeeeeEeeeeeeeEEeE.png",
  symbol = "ETH",
  name = "ETH",
  address = "0xeeeeeeeeeeeeeeeeeeeeeeeeeeeeeeeeeeeeeeee",
  decimals = "18"
)
val bnb = ExchangeToken(
  imageUrl = "https://assets.unmarshal.io/tokens/0xeEEEeeEeEeEeeeeEeeEEeEeEeeeEEEEeeEeEeeef.png",
  symbol = "BNB",
  name = "BNB Token",
  address = "0xeeeeeeeeeeeeeeeeeeeeeeeeeeeeeeeeeeeeeeee",
  decimals = "18"
)
val matic = ExchangeToken(
  imageUrl = "https://assets.unmarshal.io/tokens/0x0000000000000000000000000000000000001010.png",
  symbol = "MATIC",
  name = "Matic Token",
  address = "0x0000000000000000000000000000000000001010",
  decimals = "18"
)
val avalanche = ExchangeToken(
  imageUrl = "https://www.covalenthq.com/static/images/icons/display-icons/avalanche-avax-logo.png",
  symbol = "AVAX",
  name = "Avalanche Coin",
  address = "0xeeeeeeeeeeeeeeeeeeeeeeeeeeeeeeeeeeeeeeee",
  decimals = "18"
)
val celo = ExchangeToken(
  imageUrl = "https://assets.unmarshal.io/tokens/0x471EcE3750Da237f93B8E339c536989b8978a438.png",
  symbol = "CELO",
  name = "CELO",
  address = "0x471ece3750da237f93b8e339c536989b8978a438",
  decimals = "18"
)
val fantom = ExchangeToken(
  imageUrl = "https://assets.coingecko.com/coins/images/4001/large/Fantom.png?1558015016",
  symbol = "FTM",
  name = "Fantom",
  address = "0xeeeeeeeeeeeeeeeeeeeeeeeeeeeeeeeeeeeeeeee",
  decimals = "18"
)
/**
 * Same symbol, address and decimals as ethereum and arbitrumEth; only the name and image differ,
 * so a search for "eth" matches all three.
 */
val optimismEth = ExchangeToken(
  imageUrl =
  "https://assets.unmarshal.io/tokens/optimism_0xEeeeeEeeeEeEeeEeEeEeeEEEeeeeEeeeeeeeEEeE.png",
  symbol = "ETH",
  name = "Ethereum",
  address = "0xeeeeeeeeeeeeeeeeeeeeeeeeeeeeeeeeeeeeeeee",
  decimals = "18"
)
val arbitrumEth = ExchangeToken(
  imageUrl =
  "https://assets.unmarshal.io/tokens/arbitrum_0xEeeeeEeeeEeEeeEeEeEeeEEEeeeeEeeeeeeeEEeE.png",
  symbol = "ETH",
  name = "Ethereum",
  address = "0xeeeeeeeeeeeeeeeeeeeeeeeeeeeeeeeeeeeeeeee",
  decimals = "18"
)

val boba = ExchangeToken(
  imageUrl =
  "https://assets.unmarshal.io/tokens/boba_0xa18bF3994C0Cc6E3b63ac420308E5383f53120D7.png",
  symbol = "BOBA",
  name = "Boba Token",
  address = "0xa18bf3994c0cc6e3b63ac420308e5383f53120d7",
  decimals = "18"
)

val aurora = ExchangeToken(
  imageUrl =
  "https://assets.unmarshal.io/tokens/aurora_0x8BEc47865aDe3B172A928df8f990Bc7f2A3b9f79.png",
  symbol = "AURORA",
  name = "Aurora",
  address = "0x8bec47865ade3b172a928df8f990bc7f2a3b9f79",
  decimals = "18"
)

val moonriver = ExchangeToken(
  imageUrl =
  "https://assets.unmarshal.io/tokens/moonriver_0xEeeeeEeeeEeEeeEeEeEeeEEEeeeeEeeeeeeeEEeE.png",
  symbol = "MOVR",
  name = "Moonriver token",
  address = "0xeeeeeeeeeeeeeeeeeeeeeeeeeeeeeeeeeeeeeeee",
  decimals = "18"
)

val moonbeam = ExchangeToken(
  imageUrl =
  "https://assets.unmarshal.io/tokens/moonbeam_0xEeeeeEeeeEeEeeEeEeEeeEEEeeeeEeeeeeeeEEeE.png",
  symbol = "GLMR",
  name = "Moonbeam",
  address = "0xeeeeeeeeeeeeeeeeeeeeeeeeeeeeeeeeeeeeeeee",
  decimals = "18"
)

val harmony = ExchangeToken(
  imageUrl =
  "https://assets.unmarshal.io/tokens/harmony_0xEeeeeEeeeEeEeeEeEeEeeEEEeeeeEeeeeeeeEEeE.png",
  symbol = "ONE",
  name = "Harmony",
  address = "0xeeeeeeeeeeeeeeeeeeeeeeeeeeeeeeeeeeeeeeee",
  decimals = "18"
)

val heco = ExchangeToken(
  imageUrl =
  "https://assets.unmarshal.io/tokens/heco_0xEeeeeEeeeEeEeeEeEeEeeEEEeeeeEeeeeeeeEEeE.png",
  symbol = "HT",
  name = "Heco",
  address = "0xeeeeeeeeeeeeeeeeeeeeeeeeeeeeeeeeeeeeeeee",
  decimals = "18"
)

val klaytn = ExchangeToken(
  imageUrl =
  "https://assets.unmarshal.io/tokens/klaytn_0xEeeeeEeeeEeEeeEeEeEeeEEEeeeeEeeeeeeeEEeE.png",
  symbol = "KLAY",
  name = "Klaytn",
  address = "0xeeeeeeeeeeeeeeeeeeeeeeeeeeeeeeeeeeeeeeee",
  decimals = "18"
)

/**
 * The only entry with a non-hex address and 9 decimals, so one whole SOL is 10^9 base units; code
 * converting amounts must read decimals from each token rather than assume 18.
 */
val solana = ExchangeToken(
  imageUrl =
  "https://assets.unmarshal.io/tokens/solana_0xSO11111111111111111111111111111111111111112.png",
  symbol = "SOL",
  name = "Solana",
  address = "So11111111111111111111111111111111111111112",
  decimals = "9"
)

val metis = ExchangeToken(
  imageUrl =
  "https://assets.unmarshal.io/tokens/metis_0xDeadDeAddeAddEAddeadDEaDDEAdDeaDDeAD0000.png",
  symbol = "METIS",
  name = "Metis",
  address = "0xdeaddeaddeaddeaddeaddeaddeaddeaddead0000",
  decimals = "18"
)

val iotex = ExchangeToken(
  imageUrl =
  "https://assets.unmarshal.io/tokens/iotex_0xEeeeeEeeeEeEeeEeEeEeeEEEeeeeEeeeeeeeEEeE.png",
  symbol = "IOTX",
  name = "IoTeX",
  address = "0xeeeeeeeeeeeeeeeeeeeeeeeeeeeeeeeeeeeeeeee",
  decimals = "18"
)

val bittorrent = ExchangeToken(
  imageUrl =
  "https://assets.unmarshal.io/tokens/bttc_0xEeeeeEeeeEeEeeEeEeEeeEEEeeeeEeeeeeeeEEeE.png",
  symbol = "BTT",
  name = "BitTorrent",
  address = "0xeeeeeeeeeeeeeeeeeeeeeeeeeeeeeeeeeeeeeeee",
  decimals = "18"
)

/**
 * Passes whether the theme is Light together with both URLs to selectValue; for the constants in
 * this file the two URLs are equal, so the result does not depend on the theme.
 */
fun ExchangeToken.getImageForTheme(appTheme: AppTheme) =
  selectValue(appTheme == AppTheme.Light, imageUrl, darkImageUrl)

/**
 * An empty term matches every token; otherwise a case-insensitive substring hit on symbol, name or
 * address is enough, and a null name counts as no hit. The term is not trimmed, so " eth" does not
 * match "ETH". Example: "mat" matches matic through symbol "MATIC", and "0xeee" matches every
 * entry that shares that address.
 */
fun ExchangeToken.matchesSearch(searchTerm: String) =
  searchTerm.isEmpty() ||
    symbol.contains(other = searchTerm, ignoreCase = true) ||
    name?.contains(other = searchTerm, ignoreCase = true) == true ||
    address.contains(other = searchTerm, ignoreCase = true)
