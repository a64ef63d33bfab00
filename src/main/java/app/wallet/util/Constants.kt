package app.wallet.util

import java.math.BigDecimal

/** Limits the vault screens check amounts against. */
object Constants {
    /** A Maker vault's debt must be zero or at least this many DAI. */
    val MANDATORY_MIN_DEBT_MAKER: BigDecimal = EvmedorTokenInfo.TWENTY

    /** A Kava CDP's USDX debt must be zero or at least this much. */
    val MANDATORY_MIN_DEBT_KAVA: BigDecimal = EvmedorTokenInfo.TEN
}
