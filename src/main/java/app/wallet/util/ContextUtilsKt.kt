/*
 * Context helpers that look up colors and drawables through ContextCompat and show short toasts.
 * getColorByKey and getDrawableByIndex turn string keys or integer indexes into resource ids and
 * fall back to a default for any unmatched value. The top-level overloads wrap the extension
 * functions so that they can be called with the context as an ordinary argument.
 */
package app.wallet.util

import android.content.Context
import android.graphics.drawable.Drawable
import android.widget.Toast
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import com.rentenix.R

fun Context.getColorCompat(@ColorRes id: Int): Int {
    return ContextCompat.getColor(this, id)
}

/**
 * An extension function and a plain function taking the same (Context, Int) would compile to
 * static methods with the same JVM signature, so the plain function needs its own JVM name.
 */
@JvmName("getColorCompatOf")
fun getColorCompat(context: Context, @ColorRes id: Int): Int = context.getColorCompat(id)

/**
 * Maps string keys to color resources. A null key or any unlisted key falls back to
 * primaryTextColor, so the result is always a resolved color.
 */
fun Context.getColorByKey(color: String?): Int {
    return getColorCompat(
        when (color) {
            "111" -> R.color.primaryTextColor
            "222" -> R.color.secondaryTextColor
            "333" -> R.color.accent
            "444" -> R.color.green
            "555" -> R.color.red
            "666" -> R.color.white
            "777" -> R.color.selectionBackgroundColor
            "888" -> R.color.windowBackgroundColor
            "999" -> R.color.iconLightDarkModeColor
            "1010" -> R.color.transparent
            "1111" -> R.color.action_green
            "1200" -> R.color.white_off
            else -> R.color.primaryTextColor
        }
    )
}

fun Context.getDrawableCompat(@DrawableRes id: Int): Drawable? {
    return ContextCompat.getDrawable(this, id)
}

/**
 * Indexes 1 to 30 each map to one drawable. Every other value, including 0 and negative numbers,
 * gets the grey circle placeholder.
 */
fun Context.getDrawableByIndex(resId: Int): Drawable? {
    return getDrawableCompat(
        when (resId) {
            1 -> R.drawable.ic_circle_place_holder
            2 -> R.drawable.ic_chevron_down_accent
            3 -> R.drawable.ic_chevron_up_accent
            4 -> R.drawable.ic_front
            5 -> R.drawable.ic_manage
            6 -> R.drawable.ic_vertical_dots
            7 -> R.drawable.ripple_generic_item
            8 -> R.drawable.ic_arrow_right_with_circle
            9 -> R.drawable.ic_cicle_add_black
            10 -> R.drawable.ic_validator_placeholder
            11 -> R.drawable.ic_chevron_right_accent
            12 -> R.drawable.ic_add_chain
            13 -> R.drawable.ic_google_logo_48
            14 -> R.drawable.ic_facebook_logo_48
            15 -> R.drawable.ic_twitch_logo_48
            16 -> R.drawable.ic_discord_logo_48
            17 -> R.drawable.ic_reddit_logo_48
            18 -> R.drawable.ic_apple_logo_32
            19 -> R.drawable.ic_github_logo_32
            20 -> R.drawable.ic_linkedin_logo_48
            21 -> R.drawable.ic_twitter_logo_48
            22 -> R.drawable.ic_line_logo_48
            23 -> R.drawable.ic_oddz_call_token
            24 -> R.drawable.ic_oddz_put_token
            25 -> R.drawable.ic_check
            26 -> R.drawable.ic_moonpay_40dp
            27 -> R.drawable.ic_coinbase_40dp
            28 -> R.drawable.ic_binance_connect_40dp
            29 -> R.drawable.ic_juno_pay
            30 -> R.drawable.ic_chevron_right_grey
            else -> R.drawable.ic_circle_place_holder_grey
        }
    )
}

/**
 * Takes a string resource id, not literal text, and defaults to the short duration.
 */
fun Context.showToast(@StringRes message: Int, duration: Int = Toast.LENGTH_SHORT) {
    Toast.makeText(this, message, duration).show()
}

/**
 * Always shows the toast with the default short duration.
 */
fun showToast(context: Context, @StringRes message: Int) = context.showToast(message)
