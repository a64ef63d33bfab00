/*
 * Holds one vault record that Gson fills from JSON through the serialized field names. It derives
 * display figures for spare collateral and borrowable debt from the quote values, and passes
 * between Android components as a Parcelable. The derived methods read only collateralQuote,
 * debtQuote, minLiqRatio, liqPenalty and the two token rates; fields such as art, ink and urn are
 * carried along but never used in the math. writeToParcel and VaultCreator must keep the same
 * field order, with the nested acts written last as a count followed by each VaultAct.
 */
package app.elrodor

import android.os.Parcel
import android.os.Parcelable
import app.wallet.util.divideOrZero
import app.wallet.util.formatPlain
import app.wallet.util.hundred
import app.wallet.util.roundPlain
import com.google.gson.annotations.SerializedName
import java.math.BigDecimal

/**
 * The parcel reader depends on the nullability declared here: liqPrice and ratio may be null, and
 * every other string is read back with a non-null assertion.
 */
class Vault(
        @field:SerializedName("art") private val art: String,
        @field:SerializedName("art_contract_decimals") private val artContractDecimals: Int,
        @field:SerializedName("collateral_logo_url") val collateralLogoUrl: String,
        @field:SerializedName("collateral_quote") val collateralQuote: BigDecimal,
        @field:SerializedName("collateral_quote_rate") val collateralTokenCurrencyRate: BigDecimal,
        @field:SerializedName("debt") private val debt: String,
        @field:SerializedName("debt_quote") val debtQuote: BigDecimal,
        @field:SerializedName("debt_quote_rate") val debtTokenCurrencyRate: BigDecimal,
        @field:SerializedName("id") val id: Int,
        @field:SerializedName("ilk") val ilk: String,
        @field:SerializedName("ink") private val ink: String,
        @field:SerializedName("ink_contract_decimals") private val inkContractDecimals: Int,
        @field:SerializedName("liq_penalty") private val liqPenalty: BigDecimal,
        @field:SerializedName("liq_price") val liqPrice: String?,
        @field:SerializedName("min_liq_ratio") val minLiqRatio: BigDecimal,
        @field:SerializedName("owner") private val owner: String,
        @field:SerializedName("ratio") val ratio: String?,
        @field:SerializedName("stability_fee_annual") val stabilityFeeAnnual: String,
        @field:SerializedName("urn") private val urn: String,
        @field:SerializedName("vault_source") val vaultSource: String,
        @field:SerializedName("breakdown_acts") val breakdownActs: List<VaultAct>
) : Parcelable {

    // Collateral above the minimum liquidation ratio, expressed in collateral tokens
    fun availableCollateralValue(): BigDecimal {
        // This is the minimum collateral value the current debt requires, in the same quote units
        // as collateralQuote; for example, debtQuote 1000 and minLiqRatio 1.5 give 1500.
        val minCollateralQuote = debtQuote.multiply(minLiqRatio)
        // The excess over that minimum is turned into collateral tokens by dividing by the
        // collateral rate, then passed through roundPlain: with collateralQuote 3000 and rate
        // 2000, (3000 - 1500) / 2000 = 0.75 before rounding. Nothing clamps the result, so a vault
        // below the ratio yields a negative amount.
        return collateralQuote.subtract(minCollateralQuote).divideOrZero(collateralTokenCurrencyRate).roundPlain()
    }

    // Uses plain BigDecimal.toString of the rounded amount, which can show exponent notation for
    // some scales, unlike the formatPlain-based texts.
    fun availableCollateralValueText(): String {
        return availableCollateralValue().toString()
    }

    fun availableCollateralValueRoundedText(): String {
        val minCollateralQuote = debtQuote.multiply(minLiqRatio)
        // Takes the same excess, divides it into tokens and multiplies it back by the same rate,
        // so the result is in quote units and skips roundPlain; the example above gives 0.75 ×
        // 2000 = 1500.
        return collateralQuote.subtract(minCollateralQuote).divideOrZero(collateralTokenCurrencyRate).times(collateralTokenCurrencyRate).formatPlain()
    }

    // Additional debt that can be drawn while staying at the minimum liquidation ratio
    fun availableDebtValue(): BigDecimal {
        // Takes the reciprocal of the minimum ratio through divideOrZero; 1 / 1.5 ≈ 0.667, at
        // whatever precision that helper applies.
        val inverseRatio = BigDecimal.ONE.divideOrZero(minLiqRatio)
        // Gives the largest debt the collateral supports at the minimum ratio, less the current
        // debt: 3000 × (1 / 1.5) - 1000 = 1000. Because the code multiplies by the reciprocal
        // instead of dividing, any rounding in the reciprocal carries into this result.
        return collateralQuote.multiply(inverseRatio).subtract(debtQuote).roundPlain()
    }

    fun availableDebtQuoteText(): String {
        // Scales availableDebtValue by the debt token's rate before formatting; a rate of 1 leaves
        // the example's 1000 unchanged.
        return availableDebtValue().multiply(debtTokenCurrencyRate).formatPlain()
    }

    fun liqPenaltyPercentText(): String? {
        // The penalty is stored as a fraction and scaled by hundred for percent display.
        return liqPenalty.multiply(hundred).formatPlain()
    }

    fun minLiqRatioPercentText(): String? {
        // minLiqRatio is kept as a multiplier such as 1.5 and is scaled by hundred in the same way
        // for display.
        return minLiqRatio.multiply(hundred).formatPlain()
    }

    // Lists every field, private ones included.
    override fun toString(): String {
        return "Vault(" +
                "art=$art, " +
                "artContractDecimals=$artContractDecimals, " +
                "collateralLogoUrl=$collateralLogoUrl, " +
                "collateralQuote=$collateralQuote, " +
                "collateralTokenCurrencyRate=$collateralTokenCurrencyRate, " +
                "debt=$debt, " +
                "debtQuote=$debtQuote, " +
                "debtTokenCurrencyRate=$debtTokenCurrencyRate, " +
                "id=$id, " +
                "ilk=$ilk, " +
                "ink=$ink, " +
                "inkContractDecimals=$inkContractDecimals, " +
                "liqPenalty=$liqPenalty, " +
                "liqPrice=$liqPrice, " +
                "minLiqRatio=$minLiqRatio, " +
                "owner=$owner, " +
                "ratio=$ratio, " +
                "stabilityFeeAnnual=$stabilityFeeAnnual, " +
                "urn=$urn, " +
                "vaultSource=$vaultSource, " +
                "breakdownActs=$breakdownActs" +
                ")"
    }

    // No file descriptors are written, so there are no content flags.
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // This write order is the wire format: VaultCreator must read each value back in exactly
        // this sequence, or later fields shift into the wrong slots.
        dest.writeString(art)
        dest.writeInt(artContractDecimals)
        dest.writeString(collateralLogoUrl)
        // BigDecimal goes through Java serialization, which keeps the scale, so equals still holds
        // after a round trip.
        dest.writeSerializable(collateralQuote)
        dest.writeSerializable(collateralTokenCurrencyRate)
        dest.writeString(debt)
        dest.writeSerializable(debtQuote)
        dest.writeSerializable(debtTokenCurrencyRate)
        dest.writeInt(id)
        dest.writeString(ilk)
        dest.writeString(ink)
        dest.writeInt(inkContractDecimals)
        dest.writeSerializable(liqPenalty)
        // liqPrice and ratio may be null; writeString accepts null, and the reader takes both back
        // without an assertion.
        dest.writeString(liqPrice)
        dest.writeSerializable(minLiqRatio)
        dest.writeString(owner)
        dest.writeString(ratio)
        dest.writeString(stabilityFeeAnnual)
        dest.writeString(urn)
        dest.writeString(vaultSource)
        // The list is written as its size followed by each act inline, and the reader mirrors this
        // with MutableList(size).
        dest.writeInt(breakdownActs.size)
        for (act in breakdownActs) {
            act.writeToParcel(dest, flags)
        }
    }

    // createFromParcel asserts non-null on every string except liqPrice and ratio, so a parcel
    // carrying a null anywhere else throws.
    class VaultCreator : Parcelable.Creator<Vault> {
        override fun createFromParcel(parcel: Parcel): Vault {
            return Vault(
                    parcel.readString()!!,
                    parcel.readInt(),
                    parcel.readString()!!,
                    parcel.readSerializable() as BigDecimal,
                    parcel.readSerializable() as BigDecimal,
                    parcel.readString()!!,
                    parcel.readSerializable() as BigDecimal,
                    parcel.readSerializable() as BigDecimal,
                    parcel.readInt(),
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readInt(),
                    parcel.readSerializable() as BigDecimal,
                    parcel.readString(),
                    parcel.readSerializable() as BigDecimal,
                    parcel.readString()!!,
                    parcel.readString(),
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                MutableList(parcel.readInt()) {
                    // Each act is read in turn from the current parcel position, consuming exactly
                    // what VaultAct.writeToParcel wrote.
                    VaultAct.CREATOR.createFromParcel(parcel)
                }
            )
        }

        override fun newArray(size: Int): Array<out Vault?> {
            return arrayOfNulls(size)
        }

    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null) return false
        // This check requires the exact same class, so a subclass instance never equals a Vault,
        // even with identical fields.
        if (this::class != other::class) return false

        other as Vault

        if (art != other.art) return false
        if (artContractDecimals != other.artContractDecimals) return false
        if (collateralLogoUrl != other.collateralLogoUrl) return false
        // BigDecimal equality includes the scale, so a 1.5 and a 1.50 make two vaults unequal.
        if (collateralQuote != other.collateralQuote) return false
        if (collateralTokenCurrencyRate != other.collateralTokenCurrencyRate) return false
        if (debt != other.debt) return false
        if (debtQuote != other.debtQuote) return false
        if (debtTokenCurrencyRate != other.debtTokenCurrencyRate) return false
        if (id != other.id) return false
        if (ilk != other.ilk) return false
        if (ink != other.ink) return false
        if (inkContractDecimals != other.inkContractDecimals) return false
        if (liqPenalty != other.liqPenalty) return false
        if (liqPrice != other.liqPrice) return false
        if (minLiqRatio != other.minLiqRatio) return false
        if (owner != other.owner) return false
        if (ratio != other.ratio) return false
        if (stabilityFeeAnnual != other.stabilityFeeAnnual) return false
        if (urn != other.urn) return false
        if (vaultSource != other.vaultSource) return false
        // Uses list equality, which compares acts pairwise in order through VaultAct.equals.
        if (breakdownActs != other.breakdownActs) return false

        return true
    }

    override fun hashCode(): Int {
        // Combines the same fields as equals with the usual multiply-by-31 step, counting nulls as
        // 0, so equal vaults hash alike.
        var result = art.hashCode()
        result = 31 * result + artContractDecimals
        result = 31 * result + collateralLogoUrl.hashCode()
        result = 31 * result + collateralQuote.hashCode()
        result = 31 * result + collateralTokenCurrencyRate.hashCode()
        result = 31 * result + debt.hashCode()
        result = 31 * result + debtQuote.hashCode()
        result = 31 * result + debtTokenCurrencyRate.hashCode()
        result = 31 * result + id
        result = 31 * result + ilk.hashCode()
        result = 31 * result + ink.hashCode()
        result = 31 * result + inkContractDecimals
        result = 31 * result + liqPenalty.hashCode()
        result = 31 * result + (liqPrice?.hashCode() ?: 0)
        result = 31 * result + minLiqRatio.hashCode()
        result = 31 * result + owner.hashCode()
        result = 31 * result + (ratio?.hashCode() ?: 0)
        result = 31 * result + stabilityFeeAnnual.hashCode()
        result = 31 * result + urn.hashCode()
        result = 31 * result + vaultSource.hashCode()
        result = 31 * result + breakdownActs.hashCode()
        return result
    }

    companion object {
        @JvmField val CREATOR = VaultCreator()
    }
}
