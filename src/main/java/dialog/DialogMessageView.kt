/*
 * Puts a dialog's message on a TextView, first applying a line spacing taken from the dialog theme
 * unless setLineSpacing was already called. A non-null text is formatted and shown; otherwise the
 * text comes from the resource id.
 */
package dialog

import android.text.Html
import android.widget.TextView
import dialogutils.ResourceUtils
import dialogcore.ContentHost
import dialogcore.ThemeResources

class DialogMessageView(private val dialog: ContentHost, messageTextView: TextView) {

    private val messageView = messageTextView
    private var html = false
    private var lineSpacingSet = false

    private fun formatMessage(text: CharSequence?, html: Boolean): CharSequence? {
        text ?: return null
        return if (html) Html.fromHtml(text.toString()) else text
    }

    fun setLineSpacing(multiplier: Float): DialogMessageView {
        lineSpacingSet = true
        messageView.setLineSpacing(0.0f, multiplier)
        return this
    }

    fun setMessage(res: Int?, text: CharSequence?) {
        // The theme spacing is applied only once, and never if the caller set spacing first; 1.1
        // is passed as the default multiplier.
        if (!lineSpacingSet) {
            setLineSpacing(
                ResourceUtils.resolveFloat(
                    dialog.dialogContext,
                    ThemeResources.lineSpacingMultiplier,
                    1.1f
                )
            )
        }
        // Explicit text takes priority, and only a null text falls back to resolving res.
        messageView.text = formatMessage(text, html)
            ?: ResourceUtils.resolveText(dialog, res, html = html)
    }
}
