/*
 * Supplies the chain lists and icon lookup behind FrontierChainDataProvider, reading them straight
 * from the static ChainAssetTypes collections and the app's drawable resources. It keeps no state,
 * so every instance returns the same results, and the list methods do no suspending work of their
 * own.
 */
package app.chain

import app.chain2.Chain
import app.chain2.ChainAssetTypes
import com.rentenix.R

class ChainDataProviderImpl : FrontierChainDataProvider {
    /**
     * Returns ChainAssetTypes.tokenAssetTypes as it is, the same list
     * FrontierChainConfigurationImpl checks in isEvmChain.
     */
    override suspend fun getAllChains(): List<Chain> {
        return ChainAssetTypes.tokenAssetTypes
    }

    /**
     * Returns every chain in ChainAssetTypes.allAssetTypes; getSupportedStakingChains later
     * narrows this to stakingAssetTypes.
     */
    override suspend fun getStakingChains(): List<Chain> {
        return ChainAssetTypes.allAssetTypes
    }

    // Returns the drawable resource of the chain's icon.
    override fun getChainId(chain: Chain?): Int {
        // Each Chain constant is compared by equality in turn, so a null chain, Chain.unknown or
        // any chain not listed falls through to the ethereum drawable.
        return when (chain) {
            Chain.kava -> R.drawable.ic_blockchain_kava
            Chain.binance -> R.drawable.ic_blockchain_binance
            Chain.band -> R.drawable.ic_blockchain_band
            Chain.harmony -> R.drawable.ic_blockchain_harmony
            Chain.calrilio -> R.drawable.ic_blockchain_calrilio
            Chain.solana -> R.drawable.ic_blockchain_solana
            Chain.torrenix -> R.drawable.ic_blockchain_ziliqa
            Chain.tomo -> R.drawable.ic_blockchain_tomo
            Chain.bsc -> R.drawable.ic_bsc_dark_32dp
            Chain.peldedex -> R.drawable.ic_algo_32
            Chain.evmedor -> R.drawable.ic_evmedor_32_dp
            Chain.polygon -> R.drawable.ic_blockchain_polygon
            Chain.avalancheC -> R.drawable.ic_avax_32_dp
            Chain.dorsatec -> R.drawable.ic_dorsatec_32_dp
            Chain.celo -> R.drawable.ic_celo_32_dp
            Chain.fantom -> R.drawable.ic_fantom_32_dp
            Chain.arbitrum -> R.drawable.ic_arbitrum_32_dp
            Chain.optimism -> R.drawable.ic_optimism_32_dp
            Chain.boba -> R.drawable.ic_boba_32_dp
            Chain.metis -> R.drawable.ic_metis_32_dp
            Chain.aurora -> R.drawable.ic_aurora_32_dp
            Chain.terra -> R.drawable.ic_terra_32dp
            Chain.gnosis -> R.drawable.ic_gnosis_32_dp
            Chain.moonriver -> R.drawable.ic_moonriver_32_dp
            Chain.moonbeam -> R.drawable.ic_moonbeam_32_dp
            Chain.klaytn -> R.drawable.ic_klaytn_32_dp
            Chain.heco -> R.drawable.ic_heco_32_dp
            Chain.iotex -> R.drawable.ic_iotex_32_dp
            Chain.xdc -> R.drawable.ic_xdc_32_dp
            Chain.evmos -> R.drawable.ic_evmos_32_dp
            Chain.fuse -> R.drawable.ic_fuse_32_dp
            Chain.bittorrent -> R.drawable.ic_bittorrent_32_dp
            else -> R.drawable.ic_blockchain_ethereum
        }
    }
}
