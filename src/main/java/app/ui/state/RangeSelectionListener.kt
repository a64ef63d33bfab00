/*
 * Callback that receives a chosen RangeSelection, so implementers can react to it.
 */
package app.ui.state

interface RangeSelectionListener {
    fun onRangeSelected(rangeSelection: RangeSelection)
}
