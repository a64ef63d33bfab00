package app.cosmos

import app.elrodor.DebtUpdate
import java.math.BigDecimal

/** The CDP projections called through their object. */
object CdpCalculator {
    val bnbToken: KavaType get() = app.cosmos.bnbToken

    val usdxToken: KavaType get() = app.cosmos.usdxToken

    /** The position after the entered amount moves its debt; max is the wallet side of the move. */
    fun applyDebtDelta(params: CdpDetails, ratio: BigDecimal, debtDelta: BigDecimal, isDeposit: Boolean): DebtUpdate =
        params.calculateDebtAdjustment(debtDelta, ratio, isDeposit)
}

/** The debt projection with the position passed first. */
fun calculateDebtAdjustment(cdp: CdpDetails, walletBalance: BigDecimal, inputValue: BigDecimal, isAddition: Boolean): DebtUpdate =
    cdp.calculateDebtAdjustment(walletBalance, inputValue, isAddition)
