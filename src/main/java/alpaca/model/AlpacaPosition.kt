/*
 * Holds one Alpaca staking position that Gson builds from the JSON keys in @SerializedName, and
 * turns it into display rows and into a ProtocolStakePosition. The row properties and pool helpers
 * are getters, so each access builds a new list or reads the nested lendingPool or stakingPool
 * again. toPosition copies the staking figures into the shared position type and sets to zero the
 * balances it does not use. Parcelable is written by hand: the Parcel constructor must read fields
 * in exactly the order writeToParcel writes them, and equals, hashCode and toString each cover all
 * twenty constructor properties.
 */
package alpaca.model

import analytics.ProtocolType
import kotlinx.parcelize.parcelableCreator
import android.os.Parcel
import android.os.Parcelable
import app.common.listitem.SpannableText
import app.portfolio.ProtocolStakePosition
import app.vault.AlpacaVault
import app.vault.IBToken as IbToken
import app.wallet.util.divideByPowerOfTenScaled
import app.wallet.util.toRoundedPlainString
import app.wallet.util.formatPercent
import app.wallet.util.formatTicker
import app.wallet.util.formatCurrencyWithMinimum
import app.wallet.util.zero
import app.wallet.util.intOrZero
import app.wallet.util.toBigDecimal
import com.google.gson.annotations.SerializedName
import java.math.BigDecimal

/**
 * Gson matches by key and ignores parameter order, but the Parcel constructor passes values by
 * position, so reordering parameters means reordering both the reads and writeToParcel to match.
 */
class AlpacaPosition(
    @SerializedName("contract_decimals") private val interestTokenDecimals: Int,
    @SerializedName("contract_ticker_symbol") val interestTickerSymbol: String,

    @SerializedName("stakedValue") val stakedValue: BigDecimal,
    @SerializedName("name") private val interestTokenName: String,
    @SerializedName("underlyingAddress") val depositTokenContractAddress: String,
    @SerializedName("contract_address") private val interestTokenContractAddress: String,
    @SerializedName("rewards") private val rewardsQuantity: BigDecimal,
    @SerializedName("balance") private val balance: BigDecimal,
    @SerializedName("underlyingDecimals") val depositTokenDecimals: Int,
    @SerializedName("underlyingSymbol") val depositTokenSymbol: String,
    @SerializedName("logo_url") val depositTokenLogoUrl: String,
    @SerializedName("lending_pool") val lendingPool: AlpacaVault,
    @SerializedName("staking_pool") private val stakingPool: IbToken,
    @SerializedName("ibBalance") val ibBalance: BigDecimal,
    @SerializedName("quote") val tokenCurrencyValue: BigDecimal,
    @SerializedName("quoteRate") val tokenCurrencyRate: BigDecimal,
    @SerializedName("rewardsQuote") private val rewardsCurrencyValue: BigDecimal,
    @SerializedName("rewardsQuoteRate") private val rewardsCurrencyRate: BigDecimal,
    @SerializedName("baseTokenBalance") val baseTokenBalance: BigDecimal,
    @SerializedName("ibTokenQuoteRate") val ibTokenQuoteRate: BigDecimal
) : Parcelable {
    /**
     * Display name passed to toPosition, read from the lending pool's contractName on each access.
     */
    private val lendingPoolName: String
        get() = lendingPool.contractName
    /**
     * Returns the staking pool's apy; it supplies the percentage in stakePositionRows and
     * depositApy in toPosition.
     */
    private val stakingPoolBalance: BigDecimal
        get() = stakingPool.apy
    /**
     * Lending pool apy, shown as the percentage in depositPositionRows.
     */
    val lendingPoolValue: BigDecimal
        get() = lendingPool.apy

    val formattedTicker: String
        get() = formatTicker(interestTickerSymbol)
    /**
     * Single-cell row lists; each access builds a fresh list.
     */
    val depositSymbolRows: List<SpannableText>
        get() = listOf(
            SpannableText(depositTokenSymbol, style = "111")
        )
    val interestTickerRows: List<SpannableText>
        get() = listOf(
            SpannableText(interestTickerSymbol, style = "111")
        )
    /**
     * Fiat quote value, formatted by formatCurrencyWithMinimum.
     */
    val tokenValueRows: List<SpannableText>
        get() = listOf(
            SpannableText(tokenCurrencyValue.formatCurrencyWithMinimum(), style = "111")
        )
    /**
     * Four inline cells that read as "Qty <amount> @ <rate>", with label cells on style "222" and
     * value cells on "111". The amount is baseTokenBalance passed through divideByPowerOfTenScaled
     * with depositTokenDecimals (through intOrZero); it does not use balance or stakedValue.
     */
    val depositPositionRows: List<SpannableText>
        get() = listOf(
            SpannableText(label = "Qty", style = "222", isInline = true),
            SpannableText(baseTokenBalance.divideByPowerOfTenScaled(intOrZero(depositTokenDecimals)).toRoundedPlainString(), style = "111", isInline = true),
            SpannableText("@", style = "222", isInline = true),
            SpannableText(formatPercent(lendingPoolValue), style = "111", isInline = true)
        )
    /**
     * Same four-cell layout as depositPositionRows, but the amount is stakedValue with no decimal
     * scaling and the rate is the staking pool's apy.
     */
    val stakePositionRows: List<SpannableText>
        get() = listOf(
            SpannableText(label = "Qty", style = "222", isInline = true),
            SpannableText(stakedValue.toRoundedPlainString(), style = "111", isInline = true),
            SpannableText("@", style = "222", isInline = true),
            SpannableText(formatPercent(stakingPoolBalance), style = "111", isInline = true)
        )

    /**
     * The > operator goes through BigDecimal compareTo, so scale does not matter here, unlike in
     * equals.
     */
    fun hasPositiveBalance(): Boolean {
        return balance > zero
    }

    /**
     * Checks stakedValue, not balance, so a position can pass one of these checks and fail the
     * other.
     */
    fun hasStakedValue(): Boolean {
        return stakedValue > zero
    }

//toPosition
    fun toPosition(): ProtocolStakePosition {
        // Both contract-address slots get the interest token address and both underlying-address
        // slots get the deposit token address; stakedValue fills quantity and balance, while the
        // base, ib, deposit and borrow balances are zero. Rewards value, rate and quantity go into
        // deliminator, exchangeRate and baseSupply, the fiat quote goes into totalSupply, and
        // every result carries the same fixed poolAddress literal.
        return ProtocolStakePosition(
            protocolAddress = interestTokenContractAddress,
            underlyingAddress = depositTokenContractAddress,
            erc20Address = interestTokenContractAddress,
            tokenAddress = depositTokenContractAddress,
            underlyingSymbol = depositTokenSymbol,
            symbol = interestTickerSymbol,
            displayName = lendingPoolName,
            subtitle = interestTokenName,
            ibTokenDecimal = interestTokenDecimals.toBigDecimal(),
            underlyingDecimals = depositTokenDecimals.toBigDecimal(),
            logoUrl = depositTokenLogoUrl,
            tokenLogo = stakingPool.logoUrl,
            baseTokenBalance = zero,
            ibTokenBalance = zero,
            quantity = stakedValue,
            balance = stakedValue,
            depositBalance = zero,
            borrowBalance = zero,
            ibTokenQuoteRate = ibTokenQuoteRate,
            underlyingQuoteRate = tokenCurrencyRate,
            totalSupply = tokenCurrencyValue,
            depositApy = stakingPoolBalance,
            deliminator = rewardsCurrencyValue,
            exchangeRate = rewardsCurrencyRate,
            baseSupply = rewardsQuantity,
            assetType = ProtocolType.ALPACA_STAKING.protocolName,
            poolAddress = "0xa625ab01b08ce023b2a342dbb12a16f2c8489a8f",
        )
    }

    /**
     * Zero tells Android that the parcel holds no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Compares all twenty constructor properties one by one. BigDecimal equals also compares
     * scale, so a stakedValue of 1.0 and one of 1.00 make two positions unequal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is AlpacaPosition) return false

        if (interestTokenDecimals != other.interestTokenDecimals) return false
        if (interestTickerSymbol != other.interestTickerSymbol) return false
        if (stakedValue != other.stakedValue) return false
        if (interestTokenName != other.interestTokenName) return false
        if (depositTokenContractAddress != other.depositTokenContractAddress) return false
        if (interestTokenContractAddress != other.interestTokenContractAddress) return false
        if (rewardsQuantity != other.rewardsQuantity) return false
        if (balance != other.balance) return false
        if (depositTokenDecimals != other.depositTokenDecimals) return false
        if (depositTokenSymbol != other.depositTokenSymbol) return false
        if (depositTokenLogoUrl != other.depositTokenLogoUrl) return false
        if (lendingPool != other.lendingPool) return false
        if (stakingPool != other.stakingPool) return false
        if (ibBalance != other.ibBalance) return false
        if (tokenCurrencyValue != other.tokenCurrencyValue) return false
        if (tokenCurrencyRate != other.tokenCurrencyRate) return false
        if (rewardsCurrencyValue != other.rewardsCurrencyValue) return false
        if (rewardsCurrencyRate != other.rewardsCurrencyRate) return false
        if (baseTokenBalance != other.baseTokenBalance) return false
        if (ibTokenQuoteRate != other.ibTokenQuoteRate) return false

        return true
    }

    /**
     * Folds the same twenty properties as equals with the 31 multiplier, so equal positions hash
     * alike. Int fields are added directly: with interestTokenDecimals of 18, the second step is
     * 31 * 18 = 558 plus the ticker's hash. Any property added to equals must be added here too.
     */
    override fun hashCode(): Int {
        var result = interestTokenDecimals
        result = 31 * result + interestTickerSymbol.hashCode()
        result = 31 * result + stakedValue.hashCode()
        result = 31 * result + interestTokenName.hashCode()
        result = 31 * result + depositTokenContractAddress.hashCode()
        result = 31 * result + interestTokenContractAddress.hashCode()
        result = 31 * result + rewardsQuantity.hashCode()
        result = 31 * result + balance.hashCode()
        result = 31 * result + depositTokenDecimals
        result = 31 * result + depositTokenSymbol.hashCode()
        result = 31 * result + depositTokenLogoUrl.hashCode()
        result = 31 * result + lendingPool.hashCode()
        result = 31 * result + stakingPool.hashCode()
        result = 31 * result + ibBalance.hashCode()
        result = 31 * result + tokenCurrencyValue.hashCode()
        result = 31 * result + tokenCurrencyRate.hashCode()
        result = 31 * result + rewardsCurrencyValue.hashCode()
        result = 31 * result + rewardsCurrencyRate.hashCode()
        result = 31 * result + baseTokenBalance.hashCode()
        result = 31 * result + ibTokenQuoteRate.hashCode()
        return result
    }

    /**
     * Prints every property, including contract addresses and balances.
     */
    override fun toString(): String {
        return "AlpacaPosition(interestTokenDecimals=$interestTokenDecimals, interestTickerSymbol=$interestTickerSymbol, stakedValue=$stakedValue, interestTokenName=$interestTokenName, depositTokenContractAddress=$depositTokenContractAddress, interestTokenContractAddress=$interestTokenContractAddress, rewardsQuantity=$rewardsQuantity, balance=$balance, depositTokenDecimals=$depositTokenDecimals, depositTokenSymbol=$depositTokenSymbol, depositTokenLogoUrl=$depositTokenLogoUrl, lendingPool=$lendingPool, stakingPool=$stakingPool, ibBalance=$ibBalance, tokenCurrencyValue=$tokenCurrencyValue, tokenCurrencyRate=$tokenCurrencyRate, rewardsCurrencyValue=$rewardsCurrencyValue, rewardsCurrencyRate=$rewardsCurrencyRate, baseTokenBalance=$baseTokenBalance, ibTokenQuoteRate=$ibTokenQuoteRate)"
    }

    /**
     * Reads by position in writeToParcel's order: strings through readString cast to String,
     * BigDecimals through readSerializable, and the two nested pools rebuilt from the same stream
     * by their own creators, matching the writeToParcel calls that write them inline.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readString() as String,
        parcel.readSerializable() as BigDecimal,
        parcel.readString() as String,
        parcel.readString() as String,
        parcel.readString() as String,
        parcel.readSerializable() as BigDecimal,
        parcel.readSerializable() as BigDecimal,
        parcel.readInt(),
        parcel.readString() as String,
        parcel.readString() as String,
        parcelableCreator<AlpacaVault>().createFromParcel(parcel),
        parcelableCreator<IbToken>().createFromParcel(parcel),
        parcel.readSerializable() as BigDecimal,
        parcel.readSerializable() as BigDecimal,
        parcel.readSerializable() as BigDecimal,
        parcel.readSerializable() as BigDecimal,
        parcel.readSerializable() as BigDecimal,
        parcel.readSerializable() as BigDecimal,
        parcel.readSerializable() as BigDecimal,
    )

    /**
     * This write order is the contract with the Parcel constructor. The nested pools write into
     * this same parcel with no marker, so on both sides they must stay between depositTokenLogoUrl
     * and ibBalance.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(interestTokenDecimals)
        parcel.writeString(interestTickerSymbol)
        parcel.writeSerializable(stakedValue)
        parcel.writeString(interestTokenName)
        parcel.writeString(depositTokenContractAddress)
        parcel.writeString(interestTokenContractAddress)
        parcel.writeSerializable(rewardsQuantity)
        parcel.writeSerializable(balance)
        parcel.writeInt(depositTokenDecimals)
        parcel.writeString(depositTokenSymbol)
        parcel.writeString(depositTokenLogoUrl)
        lendingPool.writeToParcel(parcel, flags)
        stakingPool.writeToParcel(parcel, flags)
        parcel.writeSerializable(ibBalance)
        parcel.writeSerializable(tokenCurrencyValue)
        parcel.writeSerializable(tokenCurrencyRate)
        parcel.writeSerializable(rewardsCurrencyValue)
        parcel.writeSerializable(rewardsCurrencyRate)
        parcel.writeSerializable(baseTokenBalance)
        parcel.writeSerializable(ibTokenQuoteRate)

    }


    /**
     * Named CREATOR so that Android's Parcelable machinery finds it when it rebuilds an
     * AlpacaPosition from a parcel.
     */
    companion object CREATOR : Parcelable.Creator<AlpacaPosition> {
        override fun createFromParcel(parcel: Parcel): AlpacaPosition {
            return AlpacaPosition(parcel)
        }

        /**
         * The slots start as null; the caller fills them.
         */
        override fun newArray(size: Int): Array<AlpacaPosition?> {
            return arrayOfNulls(size)
        }
    }
}
