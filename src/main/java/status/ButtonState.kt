package status

/**
 * Which of the review screen's action buttons may be pressed once loading or an error clears.
 */
class ButtonState {
    var isConfirmEnabled = false
    var isApproveEnabled = false
    var isApproveSecondEnabled = false
}
