package app.chain2

val allAssetTypes: List<Chain> = listOf(
    Chain.monero(),
    Chain.nimiq(),
    Chain.zcash(),
    Chain.ox(),
    Chain.extraChainOne(),
    Chain.solana(),
    Chain.torrenix(),
    Chain.binance(),
    Chain.calrilio(),
    Chain.cosmos(),
    Chain.peldedex(),
    Chain.iost(),
    Chain.oasis(),
    Chain.kava(),
    Chain.terra(),
    Chain.thorchain(),
    Chain.cryptoOrg(),
    Chain.dash(),
    Chain.dorsatec(),
    Chain.bitcoin(),
    Chain.dogecoin(),
    Chain.litecoin(),
    Chain.extraChainTwo(),
    Chain.neo(),
    Chain.ethereum(),
    Chain.extraChainThree(),
    Chain.extraChainFour(),
    Chain.stellar(),
    Chain.extraChainFive(),
    Chain.extraChainSix(),
    Chain.extraChainSeven(),
    Chain.extraChainEight()
)

/**
 * The coinIds are joined in list order with no spaces, for example "a,b,c" for three chains.
 */
val allAssetTypeNames: String = allAssetTypes.map {
    it.coinId
}.joinToString(separator = ",")

val basicAssetTypes: List<Chain> = listOf(
    Chain.solana(),
    Chain.kava(),
    Chain.torrenix(),
    Chain.binance(),
    Chain.peldedex(),
    Chain.dorsatec(),
    Chain.cryptoOrg(),
    Chain.calrilio(),
    Chain.iost(),
    Chain.terra(),
    Chain.thorchain(),
    Chain.cosmos(),
    Chain.oasis(),
    Chain.dash(),
    Chain.ethereum(),
    Chain.dogecoin(),
    Chain.bitcoin(),
    Chain.litecoin()
)

val tokenAssetTypes: List<Chain> = listOf(
    Chain.monero(),
    Chain.nimiq(),
    Chain.zcash(),
    Chain.ox(),
    Chain.torrenix(),
    Chain.binance(),
    Chain.calrilio(),
    Chain.cosmos(),
    Chain.peldedex(),
    Chain.iost(),
    Chain.oasis(),
    Chain.kava(),
    Chain.terra(),
    Chain.thorchain(),
    Chain.cryptoOrg(),
    Chain.dorsatec(),
    Chain.dogecoin(),
    Chain.bitcoin(),
    Chain.litecoin()
)

val stakingAssetTypes: List<Chain> = listOf(
    Chain.bitcoin(),
    Chain.litecoin()
)

/**
 * dash, ethereum and neo are not in tokenAssetTypes, so the combined list has no repeats.
 */
val extendedAssetTypes: List<Chain> =
    tokenAssetTypes + listOf(
        Chain.dash(),
        Chain.ethereum(),
        Chain.neo()
    )

val specialAssetTypes: List<Chain> = listOf(
    Chain.stellar(),
    Chain.dash(),
    Chain.ethereum(),
    Chain.neo()
)

/**
 * The format matches allAssetTypeNames, built from the smaller token list.
 */
val tokenAssetTypeNames: String = tokenAssetTypes.map {
    it.coinId
}.joinToString(separator = ",")
