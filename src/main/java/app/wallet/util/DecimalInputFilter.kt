/*
 * Limits an editable field to an unsigned decimal with at most upperLimit digits after the point.
 * The filter builds the text the edit would produce and checks it against a regex.
 */
package app.wallet.util

import android.text.InputFilter
import android.text.Spanned
import java.util.regex.Pattern

class DecimalInputFilter(private val upperLimit: Int) : InputFilter {

    // Rejects edits that would leave a non-decimal number or more than upperLimit fraction digits.
    override fun filter(
        source: CharSequence,
        start: Int,
        end: Int,
        dest: Spanned,
        dstart: Int,
        dend: Int
    ): CharSequence? {

        val destVal = dest.toString()
        val destStr = destVal.take(dstart)
        // Text after the replaced range, or empty when the edit reaches the end.
        val destEndStr = destVal.takeIf { dend == it.length }?.run { "" } ?: destVal.substring(dend)

        // Example: dest "12.3" with "4" typed at the end gives "12.34", which is accepted when
        // upperLimit is 2; a further "5" would give "12.345" and be rejected.
        val result = destStr + source + destEndStr
        val pattern = Pattern.compile("^[0-9]\\d*(\\.\\d{0,$upperLimit})?$")
        val matcher = pattern.matcher(result)

        // Returning null keeps the edit unchanged, while "" replaces the inserted text with
        // nothing.
        return if (matcher.matches()) {
            null
        } else {
            ""
        }
    }

}
