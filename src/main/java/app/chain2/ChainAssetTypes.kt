/*
 * Holds fixed lists of Chain values that are built once, when the object is first used. There is
 * one master list of 34 chains. The other lists are subsets or reorderings of it, plus
 * comma-joined coinId strings. extendedAssetTypes holds the same 34 chains as the master list, but
 * the 23 token chains come first and the other 11 keep their master-list order after them.
 */
package app.chain2

object ChainAssetTypes {

    /**
     * The order here is the order of allAssetTypeNames, stakingAssetTypes and the non-token tail
     * of extendedAssetTypes.
     */
    val allAssetTypes: List<Chain> = listOf(
        Chain.ethereum,
        Chain.kava,
        Chain.binance,
        Chain.band,
        Chain.harmony,
        Chain.calrilio,
        Chain.solana,
        Chain.torrenix,
        Chain.tomo,
        Chain.bsc,
        Chain.peldedex,
        Chain.evmedor,
        Chain.polygon,
        Chain.avalancheC,
        Chain.dorsatec,
        Chain.celo,
        Chain.fantom,
        Chain.arbitrum,
        Chain.polkadot,
        Chain.optimism,
        Chain.boba,
        Chain.metis,
        Chain.aurora,
        Chain.terra,
        Chain.gnosis,
        Chain.moonriver,
        Chain.moonbeam,
        Chain.klaytn,
        Chain.heco,
        Chain.iotex,
        Chain.xdc,
        Chain.evmos,
        Chain.fuse,
        Chain.bittorrent
    )

    /**
     * This must stay below allAssetTypes, because object properties initialise top to bottom and
     * an earlier position would read the list before it is set.
     */
    val allAssetTypeNames: String = allAssetTypes.map {
        // Joined with a bare comma, with no spaces or trailing separator, so two chains with
        // coinIds a and b give "a,b".
        it.coinId
    }.joinToString(separator = ",")

    /**
     * The chains every phrase wallet is given and the refresh compares against.
     */
    val basicAssetTypes: List<Chain> = allAssetTypes

    /**
     * The EVM chains: one key-store address serves all of them.
     */
    val tokenAssetTypes: List<Chain> = listOf(
        Chain.ethereum,
        Chain.bsc,
        Chain.polygon,
        Chain.avalancheC,
        Chain.tomo,
        Chain.celo,
        Chain.fantom,
        Chain.arbitrum,
        Chain.optimism,
        Chain.boba,
        Chain.metis,
        Chain.aurora,
        Chain.gnosis,
        Chain.moonriver,
        Chain.moonbeam,
        Chain.klaytn,
        Chain.harmony,
        Chain.heco,
        Chain.iotex,
        Chain.xdc,
        Chain.evmos,
        Chain.fuse,
        Chain.bittorrent
    )

    /**
     * Keeps master-list order and is filtered once at initialisation, so later changes in
     * supportsStaking results are not reflected.
     */
    val stakingAssetTypes: List<Chain> = allAssetTypes.filter { it.supportsStaking() }

    /**
     * The EVM chains first, then the others.
     */
    val extendedAssetTypes: List<Chain> =
        tokenAssetTypes + allAssetTypes.filter { it !in tokenAssetTypes }

    /**
     * The chains whose address is taken from the main chain's key.
     */
    val specialAssetTypes: List<Chain> = listOf(
        Chain.xdc,
        Chain.fuse,
        Chain.bittorrent
    )

    /**
     * This follows tokenAssetTypes order, not master-list order, so after ethereum's coinId comes
     * bsc's, not kava's.
     */
    val tokenAssetTypeNames: String = tokenAssetTypes.map {
        it.coinId
    }.joinToString(separator = ",")
}
