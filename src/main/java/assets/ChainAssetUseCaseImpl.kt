/*
 * Answers chain capability questions and loads the asset for one address by routing on the chain's
 * coin type id to a matching repository. Each flag check turns a null chain, or a null property,
 * into false through orFalse. The enabled switch reads and writes the testnet flag on the staking
 * RPC client, not on any chain. Asset loading keeps no state of its own, so calls may come in any
 * order.
 */
package assets

import peldedex.repository.PeldedexRepository
import app.chain.ChainRegistry
import app.chain2.Chain
import app.chain2.ChainAsset
import app.chain2.UserAddress
import app.cosmos2.CosmosRepository
import app.toggle.ToggleService
import app.wallet.util.getOrNull
import app.wallet.util.orFalse
import app.torrenix.staking.StakingApi as TorrenixApi
import com.rentenix.chain.ethereum.data.toChainAsset
import com.rentenix.chain.generic.data.balances.EVMBalancesRepository
import calrilio.api.CalrilioApi
import dorsatec.repository.DorsatecRepository
import wallet.api.WalletService

class ChainAssetUseCaseImpl(

    private val cosmosRepository: CosmosRepository,
    private val calrilioRepository: CalrilioApi,
    private val solanaRepository: WalletService,
    private val torrenixRepository: TorrenixApi,
    private val peldedexRepository: PeldedexRepository,
    private val dorsatecRepository: DorsatecRepository,
    private val harmonyRepository: app.staking.rpc.StakingApi,
    private val evmBalancesRepository: EVMBalancesRepository,
    private val frontierToggleService: ToggleService,
    private val frontierChainConfiguration: ChainRegistry
) : ChainAssetSource {

    override fun isSendEnabled(chain: Chain?): Boolean {
        return chain?.isSendEnabled.orFalse()
    }

    override fun isReceiveEnabled(chain: Chain?): Boolean {
        return chain?.isReceiveEnabled.orFalse()
    }

    /**
     * Uses the chain registry's own EVM check, while isEvmChain below asks the chain itself.
     */
    override fun isFrontierSupported(chain: Chain?): Boolean {
        return frontierChainConfiguration.isEvmChain(chain)
    }

    override fun isTestnet(chain: Chain?): Boolean {
        return chain?.isTestnet().orFalse()
    }

    /**
     * True only when both flags are true; a null chain yields false.
     */
    override fun isFullySupported(chain: Chain?): Boolean {
        return chain?.isSendEnabled.orFalse() && chain?.isReceiveEnabled.orFalse()
    }

    override suspend fun getAsset(
        userAddress: UserAddress,
        forceRemoteLoad: Boolean
    ): ChainAsset? {
        // Only the EVM branch passes forceRemoteLoad on; the others ignore it. A coin type id not
        // listed here gives null, as does any branch whose getOrNull yields null.
        return when (userAddress.chain.coinTypeId) {
            // EVM chains, loaded through the EVM balances repository
            60, 304, 889, 966, 1023, 52752, 1001088, 10000050, 10000070, 10000100, 10000122, 10000199, 10000250, 10000288, 10000553, 10001284, 10001285, 10008217, 10009000, 10009001, 10042221, 20000714, 1323161554 -> {
                // The balance data is converted to a ChainAsset only when getOrNull gives a value;
                // otherwise the safe call leaves null.
                evmBalancesRepository.getBalanceData(forceRemoteLoad, userAddress)
                    .getOrNull()?.toChainAsset()
            }

            501 -> {
                solanaRepository.getAssets(userAddress).getOrNull()
            }

            330, 459, 483, 494, 714 -> {
                // These ids return the delegations result as the asset, not a separate asset list.
                cosmosRepository.getDelegations(userAddress).getOrNull()
            }

            508 -> {
                calrilioRepository.getAssets(userAddress).getOrNull()
            }

            283 -> {
                peldedexRepository.getAssets(userAddress).getOrNull()
            }

            313 -> {
                torrenixRepository.getAssets(userAddress).getOrNull()
            }

            1729 -> {
                dorsatecRepository.getAssets(userAddress).getOrNull()
            }
            else -> null
        }
    }

    override fun isEvmChain(chain: Chain?): Boolean {
        return chain?.isEvm().orFalse()
    }

    override fun setEnabled(enabled: Boolean) {
        harmonyRepository.setTestNet(enabled)
    }

    override fun isEnabled(): Boolean {
        return harmonyRepository.isTestNet()
    }
}
