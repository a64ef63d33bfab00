/*
 * Converts dp values to pixels and uses them to build carousel and margin configurations.
 */
package app.ui.infinitescroll

import android.content.Context
import android.content.res.Resources
import android.util.TypedValue

import fo.b_2
import fo.d_2
import fo.f_2

fun Resources.dpToPx(dp: Int): Int {
    // applyDimension scales by display density and toInt truncates, so 12 dp at density 2.625
    // gives 31.5, stored as 31 px.
    return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp.toFloat(), displayMetrics).toInt()
}

fun Context.defaultCarouselConfig(): d_2 {
    return d_2(
        resources.dpToPx(12),
        resources.dpToPx(12),
        object : b_2 {
            override fun a(): Int {
                return 4
            }
        },
        0
    )
}

fun Context.marginsConfig(
    leftMargin: Int,
    topMargin: Int,
    rightMargin: Int,
    bottomMargin: Int,
): f_2 {
    return f_2(
        resources.dpToPx(leftMargin),
        resources.dpToPx(topMargin),
        resources.dpToPx(rightMargin),
        resources.dpToPx(bottomMargin),
        0,
    )
}
