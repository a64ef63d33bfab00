/*
 * Maps a weight code to a font resource: 1 light, 3–5 medium, anything else or null regular.
 */
package app.common.listitem

import com.rentenix.R

fun Int?.toFontResource(): Int {
    return when (this) {
        1 -> R.font.inter_light
        2 -> R.font.inter_regular
        3 -> R.font.inter_medium
        4 -> R.font.inter_medium
        5 -> R.font.inter_medium
        else -> R.font.inter_regular
    }
}
