package chain

import androidx.annotation.DrawableRes

/** A transaction with the amount, sub-amount and icon its row shows. */
class TransactionUiModel<T>(
    val transaction: T,
    val amount: String,
    val value: String,
    @DrawableRes val iconRes: Int,
)
