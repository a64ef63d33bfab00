/*
 * Pairs a display label with the RangeSelection it stands for.
 */
package app.ui.state

data class RangeSelectionItem(
    val text: String,
    val rangeSelection: RangeSelection
)
