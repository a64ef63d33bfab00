package util

import androidx.core.content.ContextCompat
import app.wallet.util.createTextParts
import app.wallet.util.parseOrZero
import app.wallet.util.toRoundedPlainString
import app.wallet.util.truncateToDigits
import com.rentenix.R
import com.rentenix.features.generic.presentation.customview.HelperEditText
import java.math.BigDecimal

/** Amount and ratio formats of the Kava CDP screens. */
fun formatAmountString(value: String?): String = value.parseOrZero().toRoundedPlainString()

fun BigDecimal?.formatRate(): String = toRoundedPlainString()

fun BigDecimal?.roundToScale(): BigDecimal = truncateToDigits(2)

fun String?.truncateRatio(): BigDecimal = parseOrZero().truncateToDigits(2)

/** Colours the field's helper line as an error, without a message of its own. */
fun HelperEditText.markInputError() = setHelperTextColor(ContextCompat.getColor(context, R.color.error))

fun BigDecimal?.roundToPlainString(): String = toRoundedPlainString()

fun isErrorCode(code: Int): Boolean = app.wallet.util.isFailure(code)

fun resolveErrorCode(code: Int): Int = app.wallet.util.getErrorMessageRes(code)

fun BigDecimal?.plainText(): String = toRoundedPlainString()

fun formatInteger(value: String?): String = formatAmountString(value)

fun String?.roundTo(): BigDecimal = parseOrZero().truncateToDigits()

fun BigDecimal?.formatWithScale(): String = toRoundedPlainString()

/** A title in the primary colour, as the inter-chain screen labels its rows. */
fun android.content.Context.createTextWithIcons(text: String?): app.common.listitem.TextSource =
    app.common.listitem.TextSource.CustomText(spannableTexts = createTextParts(text))
