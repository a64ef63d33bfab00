package review

import app.genericlist.GenericListItemData
import model.ReviewRow

/**
 * The details a bridge review lists: the route, the minimum received, the estimated time and,
 * when the route charges one, the fee. Each is a label and its value.
 */
class ReviewDetails(
    private val routeLabel: ReviewRow,
    private val routeValue: ReviewRow,
    private val minimumReceivedLabel: ReviewRow,
    private val minimumReceivedValue: ReviewRow,
    private val estimatedTimeLabel: ReviewRow,
    private val estimatedTimeValue: ReviewRow,
    private val feeLabel: ReviewRow?,
    private val feeValue: ReviewRow?,
) {
    /** The rows as the review screen's notes list item shows them, the route logo first. */
    fun toListItemData() = GenericListItemData(
        rowOneTextTitle = routeLabel.texts,
        rowOneTextSubTitle = routeValue.texts,
        rowTwoTextTitle = minimumReceivedLabel.texts,
        rowTwoTextSubTitle = minimumReceivedValue.texts,
        rowThreeTextTitle = estimatedTimeLabel.texts,
        rowThreeTextSubTitle = estimatedTimeValue.texts,
        rowFourTextTitle = feeLabel?.texts,
        rowFourTextSubTitle = feeValue?.texts,
        firstImage = routeValue.logo,
    )
}
