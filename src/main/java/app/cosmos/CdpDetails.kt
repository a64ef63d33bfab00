/*
 * Models one CDP as Gson reads it: deposit and withdraw collateral, payback and generate debt,
 * liquidation price, stability fee, ratio and an optional list of breakdown acts. Its helpers
 * derive display and what-if numbers from the collateral and debt parts. writeToParcel and
 * CdpDetailsCreator move every field through a Parcel in one fixed order, and equals and hashCode
 * compare all eleven fields.
 */
package app.cosmos

import android.os.Parcel
import android.os.Parcelable
import app.elrodor.BreakdownAct
import app.wallet.util.hundred
import app.wallet.util.roundToDefaultDigits
import app.wallet.util.safeDivide
import com.google.gson.annotations.SerializedName
import java.math.BigDecimal

class CdpDetails(
    @SerializedName("breakdown_acts")
    private val breakdownActs: List<BreakdownAct>?,
    @SerializedName("id")
    val id: String,
    @SerializedName("owner")
    val owner: String,
    @SerializedName("token_url")
    val tokenUrl: String,
    @SerializedName("collateral_deposit")
    val collateralDeposit: Collateral,
    @SerializedName("collateral_withdraw")
    val collateralWithdraw: Collateral,
    @SerializedName("debt_payback")
    val debtPayback: Debt,
    @SerializedName("debt_generate")
    val debtGenerate: Debt,
    @SerializedName("liq_price")
    val liqPrice: BigDecimal,
    @SerializedName("stability_fee")
    val stabilityFee: BigDecimal,
    @SerializedName("ratio")
    val ratio: Ratio,
) : Parcelable {

    /**
     * These values are recomputed from the collateral value on every read and rounded by
     * roundToDefaultDigits. Nothing is cached.
     */
    val collateralDepositValue
        get() = collateralDeposit.collateralValue.roundToDefaultDigits()

    val collateralWithdrawValue
        get() = collateralWithdraw.collateralValue.roundToDefaultDigits()

    /**
     * Max debt = new collateral * (collateral token rate * 100) / rounded payback debt total.
     */
    fun computeMaxDebt(newCollateral : BigDecimal): BigDecimal {
        // The deposit's token rate is scaled by hundred before it multiplies the new collateral.
        // The product is divided by the rounded payback total through safeDivide rather than
        // BigDecimal.divide.
        val tempCollateral = collateralDeposit.collateralTokenCurrencyRate.multiply(hundred)

        // Example: if rate times hundred is 50 and newCollateral is 10, the numerator is 500, and
        // the result is 500 split by the rounded payback total.
        val debtPaybackVal = debtPayback.debtTotalRounded
        return  safeDivide(newCollateral.multiply(tempCollateral), debtPaybackVal)
    }

    /**
     * Adds fieldValue to the rounded deposit value, so a rounded deposit of 2.5 plus 1 gives 3.5.
     * The sum is not rounded again.
     */
    fun addToDepositValue(fieldValue: BigDecimal): BigDecimal = collateralDepositValue.add(fieldValue)

    /**
     * Passes newCollateral and the payback debt's debtValue to
     * CosmosUtils.calculateCollateralRatio. The result depends on only those two values, not on
     * liqPrice or ratio.
     */
    fun computeLiquidationPrice(newCollateral: BigDecimal): BigDecimal {
        return CosmosUtils.calculateCollateralRatio(
            collateralValue = newCollateral,
            debtValue = this.debtPayback.debtValue,
        )
    }

    override fun describeContents() = 0

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CdpDetails) return false
        if (breakdownActs != other.breakdownActs) return false
        if (id != other.id) return false
        if (owner != other.owner) return false
        if (tokenUrl != other.tokenUrl) return false
        if (collateralDeposit != other.collateralDeposit) return false
        if (collateralWithdraw != other.collateralWithdraw) return false
        if (debtPayback != other.debtPayback) return false
        if (debtGenerate != other.debtGenerate) return false
        if (liqPrice != other.liqPrice) return false
        if (stabilityFee != other.stabilityFee) return false
        if (ratio != other.ratio) return false
        return true
    }

    override fun hashCode(): Int {
        var result = breakdownActs?.hashCode() ?: 0
        result = 31 * result + id.hashCode()
        result = 31 * result + owner.hashCode()
        result = 31 * result + tokenUrl.hashCode()
        result = 31 * result + collateralDeposit.hashCode()
        result = 31 * result + collateralWithdraw.hashCode()
        result = 31 * result + debtPayback.hashCode()
        result = 31 * result + debtGenerate.hashCode()
        result = 31 * result + liqPrice.hashCode()
        result = 31 * result + stabilityFee.hashCode()
        result = 31 * result + ratio.hashCode()
        return result
    }

    override fun toString(): String {
        return "Cdp(breakdownActs=$breakdownActs, id=$id, owner=$owner, " +
            "tokenUrl=$tokenUrl, collateralDeposit=$collateralDeposit, " +
            "collateralWithdraw=$collateralWithdraw, debtPayback=$debtPayback, " +
            "debtGenerate=$debtGenerate, liqPrice=$liqPrice,"+
            " stabilityFee=$stabilityFee, ratio=$ratio)"
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // A present list writes flag 1, then its size, then each act. A null list writes only flag
        // 0, and the creator treats any nonzero flag as present.
        breakdownActs?.let {
            parcel.writeInt(1)
            parcel.writeInt(breakdownActs.size)
            breakdownActs.forEach { it.writeToParcel(parcel, flags) }
        } ?: parcel.writeInt(0)
        // From here on, each write must match configureWithParcel field by field, because nested
        // parcelables read their own fields inline.
        parcel.writeString(id)
        parcel.writeString(owner)
        parcel.writeString(tokenUrl)
        collateralDeposit.writeToParcel(parcel, flags)
        collateralWithdraw.writeToParcel(parcel, flags)
        debtPayback.writeToParcel(parcel, flags)
        debtGenerate.writeToParcel(parcel, flags)
        // A BigDecimal goes through Java serialization, so the creator must cast readSerializable
        // back at the same position.
        parcel.writeSerializable(liqPrice)
        parcel.writeSerializable(stabilityFee)
        ratio.writeToParcel(parcel, flags)
    }

    companion object {
        @JvmField val CREATOR = CdpDetailsCreator()
    }

    class CdpDetailsCreator : Parcelable.Creator<CdpDetails> {
        override fun createFromParcel(parcel: Parcel) = configureWithParcel(parcel)

        private fun configureWithParcel(parcel: Parcel) =
            CdpDetails(
                breakdownActs = if (parcel.readInt() == 0) null
                else List(parcel.readInt()) { BreakdownAct.CREATOR.createFromParcel(parcel) },
                id = parcel.readString()!!,
                owner = parcel.readString()!!,
                tokenUrl = parcel.readString()!!,
                collateralDeposit = Collateral.CREATOR.createFromParcel(parcel),
                collateralWithdraw = Collateral.CREATOR.createFromParcel(parcel),
                debtPayback = Debt.CREATOR.createFromParcel(parcel),
                debtGenerate = Debt.CREATOR.createFromParcel(parcel),
                liqPrice = parcel.readSerializable() as BigDecimal,
                stabilityFee = parcel.readSerializable() as BigDecimal,
                ratio = Ratio.CREATOR.createFromParcel(parcel),
            )

        override fun newArray(size: Int): Array<CdpDetails?> = arrayOfNulls(size)
    }

}
