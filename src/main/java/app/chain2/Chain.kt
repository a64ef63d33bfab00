/*
 * Describes one blockchain network by nine constructor values, writes them to an Android Parcel,
 * and compares chains by those same values. Open properties supply defaults that subclasses may
 * override. Several of them pass straight on to other members such as isEvm, minFee, networkKey
 * and isDeprecated. The companion builds one shared instance of each named chain subclass. Its
 * accessor functions return those instances.
 */
package app.chain2

import android.os.Parcel
import android.os.Parcelable
import app.chains.PeldedexChain
import app.chains.Arbitrum
import app.chains.Aurora
import app.chains.Avalanche
import app.chains.BandChain
import app.chains.BitTorrentChain
import app.chains.EvmedorChain
import app.chains.BnbBeaconChain
import app.chains.BnbSmartChain
import app.chains.BobaChain
import app.chains.CeloChain
import app.chains.ChainSpec
import app.chains.CalrilioChain
import app.chains.EthereumChain
import app.chains.EvmosChain
import app.chains.FantomChain
import app.chains.FuseChain
import app.chains.GnosisChain
import app.chains.HarmonyChain
import app.chains.HecoChain
import app.chains.IoTeXChain
import app.chains.KavaChain
import app.chains.KlaytnChain
import app.chains.MetisChain
import app.chains.MoonbeamChain
import app.chains.MoonriverChain
import app.chains.MultiCoinWallet
import app.chains.NoChain
import app.chains.Optimism
import app.chains.PolygonChain
import app.chains.Polkadot
import app.chains.SolanaChain
import app.chains.TerraChain
import app.chains.DorsatecChain
import app.chains.TomoChain
import app.chains.XdcChain
import app.chains.TorrenixChain
import app.vault.Provider
import app.wallet.util.toTitleCaseWords
import java.math.BigDecimal

/**
 * chainId is open, and equals, hashCode and writeToParcel read it through its getter. A subclass
 * override therefore changes how the chain is compared and what gets parceled.
 */
open class Chain(
    val coinId: Int,
    val coinName: String,
    val denom: String,
    open val chainId: String,
    val explorerUrl: String,
    val symbol: String,
    val decimals: Int,
    val coinTypeId: Int,
    val isTestNet: Boolean = false,
) : Parcelable, ChainSpec {
    /**
     * String.lowercase uses the invariant locale, so "Ethereum" gives "ethereum" on any device.
     */
    override fun label(): String {
        return coinName.lowercase()
    }

    override fun isEvmBased(): Boolean = false

    /**
     * A null result means the base chain sets no minimum. maxAmount below treats the maximum the
     * same way.
     */
    override fun minAmount(): BigDecimal? = null

    override fun maxAmount(): BigDecimal? = null

    open val displayName: String get() = titleCaseCoinName()

    /** The chain's key in the backend's paths. */
    open val chainName: String get() = networkKey()

    /**
     * networkId follows chainId and networkName follows chainName. An override of chainId or
     * networkKey flows into both unless a subclass overrides these as well.
     */
    open val networkId: String get() = chainId

    open val networkName: String get() = chainName

    /**
     * Unlike rpcUrl, these four defaults are non-null, so a subclass without a value must still
     * return a string.
     */
    open val logoUrl: String get() = ""

    open val explorerName: String get() = ""

    open val explorerHost: String get() = ""

    open val addressUrl: String get() = ""

    open val rpcUrl: String? get() = null

    /**
     * By default assets is the same list that isAccountChain checks, so both follow swapProviders
     * until one is overridden.
     */
    open val assets: List<Provider> get() = swapProviders

    open val isRemoved: Boolean get() = isDeprecated()

    /** The explore hub has apps of its own here: every EVM chain (WalletConnect, browser, bridges) and each chain with swap providers. */
    open val isAccountChain: Boolean get() = isEvm() || swapProviders.isNotEmpty()

    open val isBannerEligible: Boolean get() = false

    /**
     * By default only EVM chains are migratable.
     */
    open val isMigratable: Boolean get() = isEvm()

    /**
     * Send and receive stay on for every chain unless a subclass turns them off.
     */
    open val isSendEnabled: Boolean get() = true

    open val isReceiveEnabled: Boolean get() = true

    /** The fixed fee of a send on a chain that does not price gas; null on EVM chains. */
    open val feeRate: BigDecimal? get() = if (isEvm()) null else minFee()

    /** Whether a token's send fee is charged in the token itself rather than the native coin. */
    open val isSupported: Boolean get() = false

    /** Whether a send on this chain carries a memo. */
    open val isAvailable: Boolean get() = requiresMemo()

    /** Whether sends on this chain cost nothing. */
    open fun isFeeFree(): Boolean = minFee().signum() == 0

    /**
     * Each named chain is constructed once, when the companion initializes, and then shared. The
     * accessor functions below return these same instances, so identity comparisons against them
     * work.
     */
    companion object {
        private class ChainCreator : Parcelable.Creator<Chain> {
            /**
             * The fields are read in the exact order writeToParcel writes them, and the result is
             * always a base Chain. A parceled EthereumChain therefore comes back as a plain Chain
             * whose open properties use the base defaults. It still equals the original under the
             * equals defined here. A null string in the parcel throws at !!.
             */
            override fun createFromParcel(parcel: Parcel): Chain {
                return Chain(
                    coinId = parcel.readInt(),
                    coinName = parcel.readString()!!,
                    denom = parcel.readString()!!,
                    chainId = parcel.readString()!!,
                    explorerUrl = parcel.readString()!!,
                    symbol = parcel.readString()!!,
                    decimals = parcel.readInt(),
                    coinTypeId = parcel.readInt(),
                    isTestNet = parcel.readInt() != 0
                )
            }

            override fun newArray(size: Int): Array<Chain?> {
                return arrayOfNulls(size)
            }
        }

        @JvmField val CREATOR: Parcelable.Creator<Chain> = ChainCreator()

        /**
         * allChains() and allWallets() both return this one instance.
         */
        val multiCoinWallet = MultiCoinWallet()
        val unknown = NoChain()
        val ethereum = EthereumChain()
        val kava = KavaChain()
        val binance = BnbBeaconChain()
        val band = BandChain()
        val harmony = HarmonyChain()
        val calrilio = CalrilioChain()
        val solana = SolanaChain()
        val torrenix = TorrenixChain()
        val tomo = TomoChain()
        val bsc = BnbSmartChain()
        val peldedex = PeldedexChain()
        val evmedor = EvmedorChain()
        val polygon = PolygonChain()
        val avalancheC = Avalanche()
        val dorsatec = DorsatecChain()
        val celo = CeloChain()
        val fantom = FantomChain()
        val arbitrum = Arbitrum()
        val polkadot = Polkadot()
        val optimism = Optimism()
        val boba = BobaChain()
        val metis = MetisChain()
        val aurora = Aurora()
        val terra = TerraChain()
        val gnosis = GnosisChain()
        val moonriver = MoonriverChain()
        val moonbeam = MoonbeamChain()
        val klaytn = KlaytnChain()
        val heco = HecoChain()
        val iotex = IoTeXChain()
        val xdc = XdcChain()
        val evmos = EvmosChain()
        val fuse = FuseChain()
        val bittorrent = BitTorrentChain()

        /** The chain a wallet shows when nothing else is chosen. */
        fun defaultChain(): Chain = ethereum

        /** The chain of screens that work on no chosen wallet chain (the pool lists). */
        val currentChain: Chain get() = defaultChain()

        /** The main net whose addresses a test-net chain shares. */
        val mainChain: Chain get() = ethereum

        /**
         * These return fixed chains, binance and kava, and do not depend on any wallet state.
         */
        fun primaryChain(): Chain = binance

        fun secondaryChain(): Chain = kava

        /**
         * This returns the same instance as the ethereum property, since a function and a property
         * may share a name.
         */
        fun ethereum(): Chain = ethereum

        /** The two sides of the PelreNix inter-chain pair: Ethereum signs the binding, Evmedor receives. */
        fun unoChain(): Chain = ethereum

        fun duoChain(): Chain = evmedor

        /**
         * Both defaults only delegate, so changing unoChain or duoChain changes them too.
         */
        fun defaultUnoChain(): Chain = unoChain()

        fun defaultDuoChain(): Chain = duoChain()

        fun solana(): Chain = solana

        /** All chains at once: a wallet imported or added on every chain. */
        fun allChains(): Chain = multiCoinWallet

        fun allWallets(): Chain = multiCoinWallet
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The nine values are written in constructor order, with isTestNet as 1 or 0. Overridden open
     * properties are not carried, only these constructor values.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(coinId)
        dest.writeString(coinName)
        dest.writeString(denom)
        dest.writeString(chainId)
        dest.writeString(explorerUrl)
        dest.writeString(symbol)
        dest.writeInt(decimals)
        dest.writeInt(coinTypeId)
        dest.writeInt(if (isTestNet) 1 else 0)
    }

    /**
     * The runtime class is not compared. A subclass instance equals a base Chain that holds the
     * same nine values.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Chain) return false

        if (coinId != other.coinId) return false
        if (coinName != other.coinName) return false
        if (denom != other.denom) return false
        if (chainId != other.chainId) return false
        if (explorerUrl != other.explorerUrl) return false
        if (symbol != other.symbol) return false
        if (decimals != other.decimals) return false
        if (coinTypeId != other.coinTypeId) return false
        return isTestNet == other.isTestNet
    }

    /**
     * This hashes the same nine values as equals, in the same order, with the multiplier 31, so
     * chains that are equal hash alike.
     */
    override fun hashCode(): Int {
        var result = coinId
        result = 31 * result + coinName.hashCode()
        result = 31 * result + denom.hashCode()
        result = 31 * result + chainId.hashCode()
        result = 31 * result + explorerUrl.hashCode()
        result = 31 * result + symbol.hashCode()
        result = 31 * result + decimals
        result = 31 * result + coinTypeId
        result = 31 * result + isTestNet.hashCode()
        return result
    }

    /**
     * Only coinTypeId is compared, so two chains with different chainIds but the same coinTypeId
     * match. A null other makes the right side null, which never equals an Int, so the result is
     * false.
     */
    fun isSameCoinType(other: Chain?): Boolean {
        return coinTypeId == other?.coinTypeId
    }

    /**
     * displayName returns this by default.
     */
    fun titleCaseCoinName(): String {
        return coinName.toTitleCaseWords()
    }
}
