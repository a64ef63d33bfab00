/*
 * Three image strings of a token: large, small and thumb.
 */
package app.price

data class ImageData(
    val large: String,
    val small: String,
    val thumb: String,
)
