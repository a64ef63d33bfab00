/*
 * Maps a nullable integer code from 1 to 5 to an Android text style resource; null or any other
 * value falls back to the 14 regular primary style.
 */
package app.common.listitem

import com.rentenix.R

fun Int?.toTextStyle(): Int {
    return when (this) {
        1 -> R.style.text_14_regular_primary
        2 -> R.style.text_14_regular_secondary
        3 -> R.style.text_12_regular_secondary
        4 -> R.style.text_12_light_primary
        5 -> R.style.text_16_medium_primary
        else -> R.style.text_14_regular_primary
    }
}
