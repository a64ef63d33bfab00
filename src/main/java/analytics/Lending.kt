/*
 * Carries what a lending screen shows for one protocol token, mostly as preformatted strings plus
 * one BigDecimal, two Int ids and a list of actions, so the whole set can pass through an Android
 * Parcel. The secondary constructor only maps its differently named arguments onto the primary
 * one, so both forms build the same object. writeToParcel emits every property in declaration
 * order, and CREATOR.createFromParcel reads them back in exactly that order, leaving each
 * ProtocolAction to that type's own parcel code. Any property that is added, removed or moved must
 * change at the same position in both methods.
 */
package analytics

import android.os.Parcel
import android.os.Parcelable
import java.math.BigDecimal

/**
 * As a data class, its equality and copy cover every primary-constructor property, including the
 * actions list. ibExchangeRate and ibTokenTickerSymbol are the only nullable properties.
 */
data class Lending(
    val contractAddress: String,
    val depositTitle: String,
    val depositTokenUrl: String,
    val earnings: String,
    val locked: String,
    val quote: BigDecimal,
    val aprRate: String,
    val ticker: String,
    val tokenName: String,
    val walletBalance: String,
    val withdrawTitle: String,
    val withdrawTokenUrl: String,
    val protocolLogoTitle: Int,
    val lendingScreenToolbarTitle: Int,
    val actions: List<ProtocolAction>,
    val lendingType: ProtocolType,
    val spenderAddress: String = "",
    val savingsRateHint: String = "Interest Rate",
    val savingsTitle: String = "Savings earned to date",
    val tokenTitle: String,
    val defaultInputFieldValue: String,
    val enableDepositAction: Boolean = true,
    val enableWithdrawAction: Boolean = true,
    val portal: String = "",
    val category: String = "",
    val ibExchangeRate: String? = null,
    val ibTokenTickerSymbol: String? = null,
    val earningQuote: String = "",
    val withdrawTokenTickerSymbol: String,
) : Parcelable {

    /**
     * The form the protocol cards are built in (ProtocolMappers): there aprRate is the token's
     * currency rate (quote here), apr the rate text, quote the wallet balance shown, lockedText the
     * token title, iconRes and titleRes the protocol's logo and screen title, ibContractAddress the
     * spender and aprLabel / earnedLabel the savings labels.
     */
    constructor(
        contractAddress: String, depositTitle: String, depositTokenUrl: String, earnings: String, locked: String,
        aprRate: BigDecimal, apr: String, tickerSymbol: String, tokenName: String, quote: String,
        actions: List<ProtocolAction>, withdrawTitle: String, withdrawTokenUrl: String, lockedText: String,
        iconRes: Int, titleRes: Int, protocolType: ProtocolType, subtitle: String, ibContractAddress: String = "",
        aprLabel: String = "Interest Rate", earnedLabel: String = "Savings earned to date",
        enableDepositAction: Boolean = true, enableWithdrawAction: Boolean = true, portal: String = "",
        category: String = "", ibExchangeRate: String? = null, ibTokenTickerSymbol: String? = null,
        earningQuote: String = "", withdrawTokenTickerSymbol: String,
    ) : this(
        contractAddress, depositTitle, depositTokenUrl, earnings, locked, aprRate, apr, tickerSymbol, tokenName, quote,
        withdrawTitle, withdrawTokenUrl, iconRes, titleRes, actions, protocolType, ibContractAddress, aprLabel,
        earnedLabel, lockedText, subtitle, enableDepositAction, enableWithdrawAction, portal, category, ibExchangeRate,
        ibTokenTickerSymbol, earningQuote, withdrawTokenTickerSymbol,
    )

    companion object CREATOR : Parcelable.Creator<Lending> {

        // Reads fields strictly in the order writeToParcel wrote them, so one slip shifts every
        // later read onto the wrong value.
        override fun createFromParcel(parcel: Parcel): Lending {
            val contractAddress = parcel.readString()
            val depositTitle = parcel.readString()
            val depositTokenUrl = parcel.readString()
            val earnings = parcel.readString()
            val locked = parcel.readString()
            // readSerializable returns a nullable Serializable, so this cast throws if the slot
            // holds null or another type; writeToParcel writes quote at this position.
            val quote = parcel.readSerializable() as BigDecimal
            val aprRate = parcel.readString()
            val ticker = parcel.readString()
            val tokenName = parcel.readString()
            val walletBalance = parcel.readString()
            val withdrawTitle = parcel.readString()
            val withdrawTokenUrl = parcel.readString()
            val protocolLogoTitle = parcel.readInt()
            val lendingScreenToolbarTitle = parcel.readInt()
            // The count comes before the actions. For example, a count of 2 makes the loop call
            // ProtocolAction.CREATOR twice, and each call consumes one action's fields before
            // lendingType is read.
            val actionsSize = parcel.readInt()
            val actions = ArrayList<ProtocolAction>(actionsSize)
            repeat(actionsSize) {
                val ele = ProtocolAction.CREATOR.createFromParcel(parcel)
                actions.add(ele)
            }
            // The constant was written by name, so valueOf restores it. An unknown name throws
            // IllegalArgumentException, and a null throws at the !!.
            val lendingType = ProtocolType.valueOf(parcel.readString()!!)
            val spenderAddress = parcel.readString()
            val savingsRateHint = parcel.readString()
            val savingsTitle = parcel.readString()
            val tokenTitle = parcel.readString()
            val defaultInputFieldValue = parcel.readString()
            // Booleans travel as Ints, 1 for true and 0 for false, and any nonzero value reads as
            // true.
            val enableDepositAction = parcel.readInt() != 0
            val enableWithdrawAction = parcel.readInt() != 0
            val portal = parcel.readString()
            val category = parcel.readString()
            // These two stay nullable to match their property types, since readString returns null
            // for a string written as null.
            val ibExchangeRate = parcel.readString()
            val ibTokenTickerSymbol = parcel.readString()
            val earningQuote = parcel.readString()
            val withdrawTokenTickerSymbol = parcel.readString()
            // Non-null properties are never written as null, so these !! assertions hold for
            // parcels made by writeToParcel. A null from any other source throws
            // NullPointerException here.
            return Lending(
                contractAddress!!,
                depositTitle!!,
                depositTokenUrl!!,
                earnings!!,
                locked!!,
                quote,
                aprRate!!,
                ticker!!,
                tokenName!!,
                walletBalance!!,
                withdrawTitle!!,
                withdrawTokenUrl!!,
                protocolLogoTitle,
                lendingScreenToolbarTitle,
                actions,
                lendingType,
                spenderAddress!!,
                savingsRateHint!!,
                savingsTitle!!,
                tokenTitle!!,
                defaultInputFieldValue!!,
                enableDepositAction,
                enableWithdrawAction,
                portal!!,
                category!!,
                ibExchangeRate,
                ibTokenTickerSymbol,
                earningQuote!!,
                withdrawTokenTickerSymbol!!,
            )
        }

        // Returns an array of the requested size with every slot null.
        override fun newArray(size: Int): Array<Lending?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Writes the properties in primary-constructor order and passes flags unchanged to each nested
     * ProtocolAction.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(contractAddress)
        out.writeString(depositTitle)
        out.writeString(depositTokenUrl)
        out.writeString(earnings)
        out.writeString(locked)
        // The BigDecimal goes through Java serialization rather than a string, so the reader must
        // use readSerializable at the same position.
        out.writeSerializable(quote)
        out.writeString(aprRate)
        out.writeString(ticker)
        out.writeString(tokenName)
        out.writeString(walletBalance)
        out.writeString(withdrawTitle)
        out.writeString(withdrawTokenUrl)
        out.writeInt(protocolLogoTitle)
        out.writeInt(lendingScreenToolbarTitle)
        // The size goes first so that the reader knows how many actions to rebuild before
        // lendingType.
        out.writeInt(this.actions.size)
        this.actions.forEach {
            it.writeToParcel(out, flags)
        }
        // Only the constant's name is stored, so renaming a ProtocolType constant stops parcels
        // written under the old name from being read.
        out.writeString(this.lendingType.name)
        out.writeString(this.spenderAddress)
        out.writeString(this.savingsRateHint)
        out.writeString(this.savingsTitle)
        out.writeString(this.tokenTitle)
        out.writeString(this.defaultInputFieldValue)
        out.writeInt(if (this.enableDepositAction) 1 else 0)
        out.writeInt(if (this.enableWithdrawAction) 1 else 0)
        out.writeString(this.portal)
        out.writeString(this.category)
        // writeString accepts null, which lets the two nullable fields survive the round trip.
        out.writeString(this.ibExchangeRate)
        out.writeString(this.ibTokenTickerSymbol)
        out.writeString(this.earningQuote)
        out.writeString(this.withdrawTokenTickerSymbol)
    }
}
