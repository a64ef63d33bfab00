package app.wallet.util

import java.math.BigDecimal

/** Kava mint limits, in USDX. */
object KavaConstants {
    val minimumUsdxAmount: BigDecimal = Constants.MANDATORY_MIN_DEBT_KAVA
}
