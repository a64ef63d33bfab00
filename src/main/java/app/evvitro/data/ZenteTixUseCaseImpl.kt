/*
 * Assembles the list of ChainApp entries offered for whichever chain the selected multi-wallet
 * points at, and exposes that wallet's account summary. getPools reads the selected wallet from
 * cosmosRepository on every call. It derives flags from the chain, the wallet and
 * globalConfiguration, then appends entries in a fixed order: bridge-provider apps, the Browser
 * and WalletConnect entries, Cdp and Interchain when the account data allows them, and last the
 * chain's own swap providers. The account data comes from fetchAccountData, which getWalletSummary
 * reuses, while refresh and isReady only forward to oddzRepository.
 */
package app.evvitro.data

import app.chain.AppInfoProvider
import app.chain.ChainRegistry
import app.chain2.CdpAndPelreNixData
import app.chain2.Chain
import app.chain2.UserAddress
import app.chains.Arbitrum
import app.chains.Aurora
import app.chains.Avalanche
import app.chains.BitTorrentChain
import app.chains.EvmedorChain
import app.chains.BnbBeaconChain
import app.chains.BnbSmartChain
import app.chains.BobaChain
import app.chains.CeloChain
import app.chains.EthereumChain
import app.chains.FantomChain
import app.chains.GnosisChain
import app.chains.HarmonyChain
import app.chains.HecoChain
import app.chains.IoTeXChain
import app.chains.KavaChain
import app.chains.KlaytnChain
import app.chains.MetisChain
import app.chains.MoonbeamChain
import app.chains.MoonriverChain
import app.chains.Optimism
import app.chains.PolygonChain
import app.chains.SolanaChain
import app.cosmos2.CosmosRepository
import app.liquidity2.PoolDataSource
import app.jalnelin.Refreshable
import app.vault.ChainApp
import app.vault.Provider
import app.wallet.model.MultiWallet
import app.wallet.model.selectedAddress
import app.wallet.model.selectedChain
import app.wallet.util.intOrZero
import app.wallet.util.isGreaterThanOne
import app.wallet.util.orFalse

class ZenteTixUseCaseImpl(
    frontierGlobalConfiguration: AppInfoProvider,
    frontierChainConfiguration: ChainRegistry,
    oddzRepository: Refreshable,
    cosmosRepository: CosmosRepository,
) : PoolDataSource {

    /**
     * The constructor parameters are held in private properties under the names the methods below
     * use.
     */
    private val globalConfiguration = frontierGlobalConfiguration

    private val chainConfiguration = frontierChainConfiguration

    private val oddzRepository = oddzRepository

    private val cosmosRepository = cosmosRepository

    /**
     * Entry for a LiFiV2 bridge provider; it carries no chain name, unlike the per-chain swap
     * entries.
     */
    private fun createDefaultApp() = ChainApp(
        type = Provider.LiFiV2,
        chain = null
    )

    private fun createCdpApp(chainRawName: String) = ChainApp(
        type = Provider.Oddz,
        chain = chainRawName
    )

    /**
     * Ethereum list: Aave, Compound, UniLiquidity, SushiLiquidity, Yearn and Trade carry no chain;
     * the swap providers carry the chain name.
     */
    private fun buildPelreNixApps(chainRawName: String) = buildList {
        // Eleven entries, appended in this order after the generic entries, so for Ethereum the
        // returned list ends with exactly these eleven.
        add(ChainApp(Provider.Aave, null))
        add(createAppOfType(Provider.ZeroX, chainRawName))
        add(ChainApp(Provider.Dodo, chainRawName))
        add(ChainApp(Provider.OneInchV2, chainRawName))
        add(ChainApp(Provider.ParaSwap, chainRawName))
        add(ChainApp(Provider.Compound, null))
        add(ChainApp(Provider.UniLiquidity, null))
        add(ChainApp(Provider.SushiLiquidity, null))
        add(ChainApp(Provider.KyberV2, chainRawName))
        add(ChainApp(Provider.Yearn, null))
        add(ChainApp(Provider.Trade, null))
    }

    /**
     * BnbSmartChain list: four swap providers tagged with the chain name, with AlpacaFinance
     * between them carrying no chain.
     */
    private fun buildDefiApps(chainRawName: String) = buildList {
        add(createAppOfType(Provider.ZeroX, chainRawName))
        add(createAppOfType(Provider.OneInchV2, chainRawName))
        add(createAppOfType(Provider.ParaSwap, chainRawName))
        add(ChainApp(type = Provider.AlpacaFinance, null))
        add(createAppOfType(Provider.KyberV2, chainRawName))
    }

    /**
     * Tags a provider with the chain's raw name; every per-chain type list in getPools goes
     * through here.
     */
    private fun createAppOfType(swapType: Provider, chainRawName: String) = ChainApp(
        type = swapType,
        chain = chainRawName
    )

    /**
     * The balance is asked from cosmosRepository only for KavaChain, BnbBeaconChain or
     * EvmedorChain; any other chain, or a null address, yields null, which later turns off the Cdp
     * and Interchain entries.
     */
    private suspend fun fetchAccountData(
        selectedUserAddress: UserAddress?
    ) = if (isEvmCompatible(selectedUserAddress?.chain)) {
        cosmosRepository.getBalance(
            address = selectedUserAddress
        )
    } else {
        null
    }

    /**
     * WalletConnect entry without a chain, added only when pelreNixEnabled holds.
     */
    private fun createPelreNixApp() = ChainApp(
        type = Provider.WalletConnect,
        chain = null,
    )

    /**
     * True only for KavaChain, BnbBeaconChain and EvmedorChain; a null chain gives false.
     */
    private fun isEvmCompatible(chain: Chain?) = when (chain) {
        is KavaChain, is BnbBeaconChain, is EvmedorChain -> true
        else -> false
    }

    /**
     * A null chain also passes here, but pelreNixEnabled still needs isEvm, which is false
     * without a chain.
     */
    private fun supportsPelreNix(chain: Chain?) =
        chain !is EthereumChain && chain !is BnbSmartChain

    /**
     * Delegates to the registry's isEvmChain; the result is one of two ways isDefiEnabled can
     * become true.
     */
    private fun isChainSupported(chain: Chain?) = chainConfiguration.isEvmChain(chain)

    private fun createFarmApp() = ChainApp(
        type = Provider.Browser,
        chain = null,
    )

    private fun createPerpApp() = ChainApp(
        type = Provider.DeBridge,
        chain = null,
    )

    private fun createBridgeApp() = ChainApp(
        type = Provider.Router,
        chain = null,
    )

    private fun createStakingApp() = ChainApp(
        type = Provider.Socket,
        chain = null,
    )

    /**
     * XyV2 is the entry type that any bridge provider not matched in getPools receives.
     */
    private fun createLendingApp() = ChainApp(
        type = Provider.XyV2,
        chain = null,
    )

    private fun createSwapApp() = ChainApp(
        type = Provider.Rango,
        chain = null,
    )

    override fun isReady(): Boolean {
        return oddzRepository.isRefreshing
    }

    override fun refresh() {
        oddzRepository.refresh()
    }

    /**
     * Each call re-reads the selected wallet, so the result follows the current selection. With no
     * wallet selected nothing is added: isProviderAvailable is false, the other flags need a chain
     * or account data, and a null chain matches no type list.
     */
    override suspend fun getPools(): List<ChainApp> {
        val multiWallet = cosmosRepository.getSelectedMultiWallet()
        val selectedChain = multiWallet?.selectedChain
        val chainRawName = chainConfiguration.getChainName(selectedChain)
        // orFalse turns a missing chain into false, so isFarmEnabled and pelreNixEnabled are both
        // off without a chain.
        val isEvm = orFalse(selectedChain?.isEvm())
        val isFarmEnabled = isEvm && globalConfiguration.isEnabled()
        val selectedUserAddress = multiWallet?.selectedAddress
        // The wallet's visibility flag count, with a missing wallet or list counted as 0, goes
        // through isGreaterThanOne.
        val isKeystoreNotEmpty = isGreaterThanOne(intOrZero(multiWallet?.visibilityFlags?.size))
        val isChainSupported = isChainSupported(selectedChain)
        // Either condition alone is enough here, but the bridge-provider block also needs
        // isProviderAvailable.
        val isDefiEnabled = isKeystoreNotEmpty || isChainSupported
        // isNullOrEmpty is true for a null chain, so the negation makes this false both without a
        // chain and with no bridge providers.
        val isProviderAvailable = !selectedChain?.additionalFeatures.isNullOrEmpty()

        val accountData = fetchAccountData(selectedUserAddress)
        // Example: an EthereumChain whose isEvm is true gives false here, so Ethereum gets no
        // WalletConnect entry, while a PolygonChain whose isEvm is true gets one.
        val pelreNixEnabled = isEvm && supportsPelreNix(selectedChain)

        return buildList {
            // One entry per bridge provider, in the chain's own order; duplicates in that list
            // give duplicate entries.
            if (isDefiEnabled && isProviderAvailable) {
                // Unlisted providers fall back to the lending app
                selectedChain?.additionalFeatures?.forEach { provider ->
                    add(
                        when (provider) {
                            is Provider.LiFiV2 -> createDefaultApp()
                            is Provider.Rango -> createSwapApp()
                            is Provider.Router -> createBridgeApp()
                            is Provider.Socket -> createStakingApp()
                            is Provider.DeBridge -> createPerpApp()
                            else -> createLendingApp()
                        }
                    )
                }
            }
            if (isFarmEnabled) {
                add(createFarmApp())
            }
            if (pelreNixEnabled) {
                add(createPelreNixApp())
            }
            // accountData is null outside the three chains fetchAccountData accepts, so Cdp and
            // Interchain can only appear for those chains.
            if (orFalse(accountData?.cdpEnabled)) {
                add(ChainApp(Provider.Cdp))
            }
            if (orFalse(accountData?.pelreNixTransferEnabled)) {
                add(ChainApp(Provider.Interchain))
            }

            // Ethereum and BnbSmartChain use prebuilt lists; every other chain maps to a type list
            // below, and unknown chains map to none.
            if (selectedChain is EthereumChain) {
                addAll(buildPelreNixApps(chainRawName))
            } else if (selectedChain is BnbSmartChain) {
                addAll(buildDefiApps(chainRawName))
            } else {
                // Example: for Avalanche the list has five types, so five entries tagged with the
                // chain name follow any generic ones.
                val types = when (selectedChain) {
                    is PolygonChain -> listOf(
                        Provider.ZeroX,
                        Provider.OneInchV2,
                        Provider.ParaSwap,
                        Provider.KyberV2,
                    )

                    is Avalanche -> listOf(
                        Provider.Oddz,
                        Provider.ZeroX,
                        Provider.OneInchV2,
                        Provider.ParaSwap,
                        Provider.KyberV2,
                    )

                    is CeloChain -> listOf(Provider.ZeroX)
                    is FantomChain -> listOf(
                        Provider.ZeroX,
                        Provider.OneInchV2,
                        Provider.ParaSwap,
                        Provider.KyberV2,
                    )

                    is Arbitrum -> listOf(
                        Provider.ZeroX,
                        Provider.Dodo,
                        Provider.OneInchV2,
                        Provider.ParaSwap,
                        Provider.KyberV2,
                    )

                    is Optimism -> listOf(
                        Provider.ZeroX,
                        Provider.OneInchV2,
                        Provider.ParaSwap,
                        Provider.KyberV2,
                    )

                    is BobaChain -> listOf(Provider.Dodo)
                    is Aurora -> listOf(
                        Provider.Dodo,
                        Provider.OneInchV2,
                        Provider.KyberV2,
                    )

                    is MoonriverChain -> listOf(Provider.Dodo)
                    is MoonbeamChain, is HarmonyChain -> listOf(Provider.LiFi)
                    is HecoChain -> listOf(Provider.Dodo)
                    is KlaytnChain -> listOf(Provider.Xy, Provider.OneInchV2)
                    is SolanaChain -> listOf(Provider.Jupiter)
                    is GnosisChain -> listOf(Provider.LiFi, Provider.OneInchV2)
                    is MetisChain -> listOf(Provider.Netswap)
                    is IoTeXChain -> listOf(Provider.Elk)
                    is BitTorrentChain -> listOf(Provider.KyberV2)
                    else -> emptyList()
                }

                // Every type becomes a ChainApp via createAppOfType, keeping the order of its when
                // branch.
                types.forEach {
                    add(
                        createAppOfType(
                            it,
                            chainRawName
                        )
                    )
                }
            }
        }
    }

    /**
     * Same lookup as the start of getPools, returning the account data itself; null without a
     * selected wallet or outside KavaChain, BnbBeaconChain and EvmedorChain.
     */
    override suspend fun getWalletSummary(): CdpAndPelreNixData? {
        val multiWallet = cosmosRepository.getSelectedMultiWallet()
        val selectedUserAddress = multiWallet?.selectedAddress
        return fetchAccountData(selectedUserAddress)
    }
}

// The wallet store, chain and balance models under the names this list is built from
private val MultiWallet.visibilityFlags get() = visibilityFlag
/**
 * bridgeProviders feeds the provider loop in getPools under the name additionalFeatures.
 */
private val Chain.additionalFeatures get() = bridgeProviders
/**
 * Each flag gates one entry in getPools; a null summary counts as false through orFalse.
 */
private val CdpAndPelreNixData.cdpEnabled get() = isCdpEnabled
private val CdpAndPelreNixData.pelreNixTransferEnabled get() = isPelreNixTransferEnabled
