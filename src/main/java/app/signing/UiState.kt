/*
 * Lists fixed UI states as singleton objects under a sealed parent, so a when over UiState can
 * cover every case without an else branch.
 */
package app.signing

sealed class UiState {
    object Idle : UiState()

    object Loading : UiState()

    object Success : UiState()

    object Failure : UiState()

    object Empty : UiState()

    object Cancelled : UiState()

    object Expired : UiState()

    object Pending : UiState()

    object Refreshing : UiState()

    object Dismissed : UiState()

    object Blocked : UiState()

    object Skipped : UiState()

    object Retrying : UiState()

    object Closed : UiState()
}
