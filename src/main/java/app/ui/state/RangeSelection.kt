/*
 * Selectable time ranges, each tagged with an index from 0 to 5.
 */
package app.ui.state

enum class RangeSelection(private val index: Int) {
    ONE_HOUR(0),
    ONE_DAY(1),
    ONE_WEEK(2),
    TWO_WEEKS(3),
    ONE_MONTH(4),
    ONE_YEAR(5)
}
