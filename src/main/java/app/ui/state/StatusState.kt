/*
 * Describes status panels as an icon, title, message and optional action label with its callback.
 * Each subclass fixes most of these resources and takes at most a title and a callback, so screens
 * pick a case instead of building resources themselves.
 */
package app.ui.state

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import com.rentenix.R

sealed class StatusState(@DrawableRes val iconRes: Int, @StringRes val titleRes: Int, @StringRes val messageRes: Int,
                         @StringRes val actionRes: Int?, val onAction: (() -> Unit)?) {
    data class EmptyState(@StringRes val titleId: Int, val onClick: () -> Unit) :
        StatusState(R.color.transparent, titleId, R.string.err_desc_generic_data_available, R.string.btn_label_reload, onClick)

    data class Error(@StringRes val titleId: Int, val onClick: () -> Unit) :
        StatusState(R.drawable.ic_no_connection, titleId, R.string.check_again, R.string.try_again, onClick)

    /**
     * Same icon, message and action as Error, but with a fixed no-connection title.
     */
    data class NoNetwork(val onClick: () -> Unit)
        : StatusState(R.drawable.ic_no_connection, R.string.no_connection, R.string.check_again, R.string.try_again, onClick)

    /**
     * actionRes and onAction are null here, so a screen must handle a panel with no action.
     */
    object Locked : StatusState(R.drawable.ic_lock_biometric, R.string.frontier_locked, R.string.unlock_with_face_id, null, null)

    object Unlocked : StatusState(R.drawable.ic_unlocked, R.string.frontier_unlocked, R.string.unlock_with_face_id, null, null)

    data class LockedCancelState(@StringRes val title: Int, val onClick: () -> Unit) :
        StatusState(R.drawable.ic_tx_failure, title, R.string.wrong_attempt, R.string.try_again, onClick)
}
