/*
 * Builds the text configurations, drawables and one-call view bindings of the bridge screen. Each
 * function wraps a list-item text type, a resource lookup or a single view or activity call, so
 * the functions share no state and need no order of calls. Texts carry their colour as a string
 * key and their size or style as an int, which the list-item types interpret.
 */
package utils

import android.content.Context
import android.content.Intent
import android.graphics.drawable.Drawable
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.ComponentActivity
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import app.common.listitem.ItemTextConfig
import app.common.listitem.Logo
import app.common.listitem.SpannableText
import app.common.listitem.TextSource
import app.wallet.util.getErrorMessageRes
import app.wallet.util.getString
import app.wallet.util.setImageFromState
import app.wallet.util.setOnClick
import com.rentenix.R

// Small view and text helpers of the bridge screen.

/** A detail text of the review screen. */
fun detailText(text: String?): ItemTextConfig = ItemTextConfig(spannableTexts = listOf(SpannableText(text = text, color = "222")))

/**
 * No colour is passed, so the text takes SpannableText's default colour; styleRes goes in as the
 * text size.
 */
fun plainText(text: String?, styleRes: Int = 1): TextSource =
    TextSource.CustomText(textSize = styleRes, spannableTexts = listOf(SpannableText(text = text)))

fun symbolText(text: String?): TextSource = TextSource.CustomText(spannableTexts = listOf(SpannableText(text = text, color = "111")))

fun hintText(@StringRes resId: Int): TextSource = TextSource.CustomText(spannableTexts = listOf(SpannableText(text = resId.getString(), color = "222")))

/**
 * The boolean passed is true only when maxLines is 1, so any other value, 0 included, lets the
 * title wrap.
 */
fun titleText(@StringRes resId: Int, maxLines: Int = 1): TextSource = TextSource.CustomText(resId.getString(), maxLines == 1)

fun errorText(text: String?): TextSource = TextSource.CustomText(spannableTexts = listOf(SpannableText(text = text, color = "555")))

/** Whether a code has its own message, other than the generic one. */
fun Int.isKnownError(): Boolean = this != 0 && getErrorMessageRes(this) != R.string.error_code_generic

/**
 * Unlike isKnownError, this does not single out code 0; any code is turned into its message
 * resource and then into text.
 */
fun Int.toErrorMessage(): String = getErrorMessageRes(this).getString()

fun Int.hasMultiple(): Boolean = this > 1

/** The swap arrow icon at the given size in dp. */
fun Context.iconDrawable(sizeDp: Int): Drawable? = ContextCompat.getDrawable(this, R.drawable.ic_swap_vertical)?.apply {
    // Converts dp to pixels by the screen density and truncates the result; for example, 24 dp at
    // density 2.75 gives 66 px. setBounds then gives the drawable a square of that size.
    val px = (sizeDp * resources.displayMetrics.density).toInt()
    setBounds(0, 0, px, px)
}

fun ImageView.loadLogo(logo: Logo) = setImageFromState(logo)

fun ImageView.loadImageRes(@DrawableRes resId: Int) = setImageResource(resId)

/**
 * Resource id 0 in the start, top and bottom slots leaves those sides without a drawable; the end
 * drawable is sized from its own intrinsic bounds.
 */
fun TextView.setEndDrawable(@DrawableRes resId: Int) = setCompoundDrawablesWithIntrinsicBounds(0, 0, resId, 0)

fun TextView.setTextValue(text: String?) {
    this.text = text
}

fun View.setOnSafeClickListener(onClick: () -> Unit) = setOnClick { onClick() }

/** A confirm button starts disabled until the screen has what it needs. */
fun Button.setDefaultState() {
    isEnabled = false
}

/**
 * As the Activity Result API requires, this must be called before the activity reaches the started
 * state. Only the result's data Intent is passed to onResult.
 */
fun ComponentActivity.registerForIntentResult(onResult: (Intent?) -> Unit): ActivityResultLauncher<Intent> =
    registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { onResult(it.data) }
