/*
 * Maps an integer code to a TextUtils.TruncateAt mode; 0, null and unknown codes mean no
 * ellipsizing.
 */
package app.common.listitem

import android.text.TextUtils

fun Int?.toTruncateAt(): TextUtils.TruncateAt? {
    return when (this) {
        0 -> null
        1 -> TextUtils.TruncateAt.START
        2 -> TextUtils.TruncateAt.MIDDLE
        3 -> TextUtils.TruncateAt.END
        4 -> TextUtils.TruncateAt.MARQUEE
        else -> null
    }
}
