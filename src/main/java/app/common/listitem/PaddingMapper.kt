/*
 * Maps a padding index -1..6 to 0–32; others, null included, give 4.
 */
package app.common.listitem

fun Int?.toPadding(): Int =
    when (this) {
        -1 -> 0
        0 -> 2
        1 -> 4
        2 -> 8
        3 -> 12
        4 -> 16
        5 -> 24
        6 -> 32
        else -> 4
    }
