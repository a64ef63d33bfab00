/*
 * Maps a size index 0–6 to 12–24 in steps of two; anything else, null included, gives 14.
 */
package app.common.listitem

fun Int?.toFontSize(): Float =
    when (this) {
        0 -> 12f
        1 -> 14f
        2 -> 16f
        3 -> 18f
        4 -> 20f
        5 -> 22f
        6 -> 24f
        else -> 14f
    }
