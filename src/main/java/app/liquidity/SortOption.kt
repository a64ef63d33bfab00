/*
 * Defines the two liquidity sort choices, each with an id, title and icon resources, sort field
 * and order keys and a type label; both sort on "reserveUSD".
 */
package app.liquidity

import com.rentenix.R

sealed class SortOption(
    val id: Int,
    val titleId: Int,
    val drawable: Int,
    val sortByKey: String,
    val sortOrderKey: String,
    val type: String
) {
    /**
     * Differs from SortLowToHigh only in id, title, icon and the "desc" order key.
     */
    object SortHighToLow: SortOption(1,
        R.string.label_liquidity_high_to_low,
        R.drawable.ic_arrow_downward_16,
        "reserveUSD",
        "desc",
        "Liquidity")
    object SortLowToHigh: SortOption(2,
        R.string.label_liquidity_low_to_high,
        R.drawable.ic_arrow_upward_16,
        "reserveUSD",
        "asc",
        "Liquidity")

}

// The sort sheet and the pool list name each option by its constant.
val SortOption.SortHighToLow.HIGH_TO_LOW: SortOption get() = this
/**
 * Returns the object itself, typed as SortOption.
 */
val SortOption.SortLowToHigh.LOW_TO_HIGH: SortOption get() = this
